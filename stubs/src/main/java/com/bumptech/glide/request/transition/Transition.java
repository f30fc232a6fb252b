// Stand-in for Glide 4's Transition (com.bumptech.glide.request.transition): only the members this app calls.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
