/*
 * Base model: gets its Retrofit services from the repository manager that created it.
 */
package me.mvp.frame.frame;

import me.mvp.frame.integration.IRepositoryManager;

public class BaseModel implements IModel {

    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }
}
