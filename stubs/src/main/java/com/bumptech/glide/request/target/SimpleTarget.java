// Stand-in for Glide 4's SimpleTarget (com.bumptech.glide.request.target): only the members this app calls.
package com.bumptech.glide.request.target;

public abstract class SimpleTarget<Z> implements Target<Z> {
}
