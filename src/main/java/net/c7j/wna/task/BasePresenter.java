package net.c7j.wna.task;

import javax.inject.Inject;

import net.c7j.wna.WnaApp;
import net.altevik.data.persistence.DataStore;
import net.c7j.wna.di.AppComponent;
import net.c7j.wna.ui.AppPreferences;

/**
 * Presenter base class. Provides fundamental features to each of the descendant.
 */
public class BasePresenter {

    /**
     * Filled by AppComponent.injectPresenter in the constructor, so subclasses can use it right
     * after super().
     */
    @Inject
    public DataStore dataStore;

    @Inject
    public AppPreferences preferences;


    /**
     * Constructor
     *
     * @param application Application
     */
    public BasePresenter(WnaApp application) {

        ((AppComponent) application.appComponent).injectPresenter(this);
    }


}
