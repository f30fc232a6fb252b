package me.mvp.frame.utils.base;

/** Base of the frame's utility classes. */
public class BaseUtils {
}
