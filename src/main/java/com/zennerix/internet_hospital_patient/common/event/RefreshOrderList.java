/*
 * Has no fields, so receivers act on the event's type alone.
 */
package com.zennerix.internet_hospital_patient.common.event;

public class RefreshOrderList {
    // 识别性---》刷新订单数据
}
