/*
 * Base presenter: holds the model and the view; onDestroy drops both when the screen goes.
 */
package me.mvp.frame.frame;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {

    protected M mModel;
    protected V mView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mView = rootView;
    }

    @Override
    public void onDestroy() {
        // Streams bound through RxLifecycleUtils are cut by the lifecycle events, so no result
        // reaches the presenter after this.
        this.mModel = null;
        this.mView = null;
    }
}
