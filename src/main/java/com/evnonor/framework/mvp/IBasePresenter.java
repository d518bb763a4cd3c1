package com.evnonor.framework.mvp;

import android.content.Intent;
import android.os.Bundle;

/**
 * A presenter is attached to its view when the screen is created and detached when it is
 * destroyed. Once the view is set up, an activity calls loadData(getIntent()) and a fragment
 * loadData(getArguments()).
 */
public interface IBasePresenter {

    void attachView(IBaseView view);

    void detachView();

    void loadData(Intent intent);

    void loadData(Bundle bundle);
}
