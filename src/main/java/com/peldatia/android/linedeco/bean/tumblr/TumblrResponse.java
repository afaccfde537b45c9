/*
 * Holds a Tumblr blog, its posts and its total post count. posts starts as an empty list and
 * total_posts as zero until they are set.
 */
package com.peldatia.android.linedeco.bean.tumblr;

import java.util.ArrayList;
import java.util.List;

public class TumblrResponse {
	TumblrObj.TumlbrBlog blog;
	List<TumblrPost> posts;
	int total_posts;

	public TumblrResponse() {
		this.posts = new ArrayList<TumblrPost>();
	}

	public TumblrObj.TumlbrBlog getBlog() {
		return blog;
	}

	public void setBlog(TumblrObj.TumlbrBlog blog) {
		this.blog = blog;
	}

	public List<TumblrPost> getPosts() {
		return posts;
	}

	public void setPosts(List<TumblrPost> posts) {
		this.posts = posts;
	}

	public int getTotal_posts() {
		return total_posts;
	}

	public void setTotal_posts(int total_posts) {
		this.total_posts = total_posts;
	}

}
