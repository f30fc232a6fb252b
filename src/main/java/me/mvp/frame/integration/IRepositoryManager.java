package me.mvp.frame.integration;

import me.mvp.frame.frame.IModel;

/** Hands out Retrofit services and the models that use them. */
public interface IRepositoryManager {

    <T> T createRetrofitService(Class<T> service);

    /** The model is built through its public (IRepositoryManager) constructor. */
    <T extends IModel> T createRepository(Class<T> model);
}
