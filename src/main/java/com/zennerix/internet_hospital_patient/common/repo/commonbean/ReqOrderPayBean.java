/*
 * Request body for paying an order, naming the order, its service type, a description, whether
 * payment starts from the app, and the payment platform, as plain fields with accessors.
 */
package com.zennerix.internet_hospital_patient.common.repo.commonbean;

/**
 * @描 述：生成订单支付
 */

public class ReqOrderPayBean {
    /**
     * 订单ID
     */
    private int order_id;
    /**
     * 类型
     */
    private int service_type;
    /**
     * 说明
     */
    private String body;
    /**
     * true 是手机APP启动支付
     */
    private Boolean is_app;

    /**
     * 支付类型
     */
    private int pay_platform;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * is_app is a Boolean wrapper, so it stays null until set, unlike order_id, service_type and
     * pay_platform, which read 0 when unset.
     */
    public Boolean getIs_app() {
        return is_app;
    }

    public void setIs_app(Boolean is_app) {
        this.is_app = is_app;
    }

    public int getPay_platform() {
        return pay_platform;
    }

    public void setPay_platform(int pay_platform) {
        this.pay_platform = pay_platform;
    }
}
