/*
 * Drives TopicDetailsPresenter for user u1003: it loads the first page of topic 1's posts, checks
 * them, toggles the like on both posts and then reloads. The presenter reports back through the
 * contract view from the test base. await blocks until the callback with the given name fires and
 * returns that callback's argument, so each request is followed by its await before the next
 * request starts. A toggle flips the user's like on one post, so the two posts swap like states
 * between the first load and the reload.
 */
package com.app.youqu.presenter;

import com.app.youqu.bean.CircleDynamicLikeBean;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.contract.TopicDetailsContract;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A topic's posts, a like that shows on reload, and an unlike. */
public class TopicDetailsPresenterTest extends PresenterTestBase {

    @Test
    public void likeShowsOnReloadAndUnlikeTakesItBack() {
        TopicDetailsPresenter presenter = new TopicDetailsPresenter();
        // Results reach the test only through this view's callbacks, which await listens on, so
        // the view is attached before any request is made.
        presenter.attachView(view(TopicDetailsContract.View.class));

        List<CircleDynamicListBean.ResultObjectBean> posts = posts(presenter);
        // The post with id 2 comes back ahead of the post with id 1.
        assertEquals("2,1", posts.get(0).getId() + "," + posts.get(1).getId());
        assertEquals("李老师", posts.get(0).getNickname());
        assertEquals(2, posts.get(1).getPicUrlList().size());
        // like() joins isLike and likeCount. Post 2 starts unliked with 1 like, and post 1 starts
        // liked with 2 likes.
        assertEquals("N 1", like(posts.get(0)));
        assertEquals("Y 2", like(posts.get(1)));

        // Post 2 goes from "N 1" to "Y 2" and post 1 goes from "Y 2" to "N 1". The reload below
        // also shows that the order of the posts is unchanged.
        toggle(presenter, "2");
        toggle(presenter, "1");
        posts = posts(presenter);
        assertEquals("Y 2", like(posts.get(0)));
        assertEquals("N 1", like(posts.get(1)));
    }

    /** Topic 1's first page as u1003 sees it. */
    private List<CircleDynamicListBean.ResultObjectBean> posts(TopicDetailsPresenter presenter) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("topicId", "1");
        map.put("userId", "u1003");
        map.put("authStatus", "Y");
        map.put("pageIndex", 1);
        map.put("pageSize", 10);
        presenter.getCircleDynamicList(map);
        CircleDynamicListBean bean = await("getCircleDynamicListSuccess");
        // Code 10000 is the success code that every response here is checked against.
        assertEquals(10000, bean.getCode());
        assertEquals(2, bean.getResultObject().size());
        return bean.getResultObject();
    }

    private void toggle(TopicDetailsPresenter presenter, String dynamicId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", "u1003");
        map.put("dynamicId", dynamicId);
        presenter.saveCircleDynamicLike(map);
        // The explicit type argument is needed because await is generic and its result is chained
        // straight into getCode.
        assertEquals(10000, this.<CircleDynamicLikeBean>await("saveCircleDynamicLikeSuccess").getCode());
    }

    private static String like(CircleDynamicListBean.ResultObjectBean post) {
        return post.getIsLike() + " " + post.getLikeCount();
    }
}
