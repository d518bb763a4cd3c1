package com.evnonor.framework.mvp;

/**
 * Marker for the model layer of an MVP screen.
 */
public interface IBaseModel {
}
