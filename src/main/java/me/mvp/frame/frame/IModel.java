/*
 * Marker type for the models that BasePresenter holds.
 */
package me.mvp.frame.frame;

public interface IModel {
}
