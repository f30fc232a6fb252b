// Stand-in for Glide 4's RequestOptions (com.bumptech.glide.request): only the members this app calls.
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
