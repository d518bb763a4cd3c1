/*
 * Wraps locally produced data in the response format, coded 200000 so HttpSubscriber reads it as
 * success.
 */
package com.zennerix.internet_hospital_patient.common.http;

/**
 * 自定义的自身返回错误，直接为了规范数据协议格式封装的相关实体类
 * @param <T>
 */
public class CustomEntityWrapper<T> extends BaseApiEntity<T> {

    public CustomEntityWrapper(T t) {
        setData(t);
        setCode(200000);
    }

}
