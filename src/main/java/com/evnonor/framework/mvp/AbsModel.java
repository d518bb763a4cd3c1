package com.evnonor.framework.mvp;

/**
 * Base class for models.
 */
public abstract class AbsModel implements IBaseModel {
}
