/*
 * Models a news list: result holds NewsKH items, each an article or video with source, display and
 * engagement fields, plus nested Side entries and a ThumbUrl wrapper. NewsKH extends BaseNews, so
 * it also carries the transient view-state flags, and it satisfies Titled by returning its title
 * field.
 */
package com.ralsavan.piggery.model;

import java.util.ArrayList;
import java.util.List;

public class VmNews extends BaseVm {

    /**
     * Stays null when the JSON has no result key.
     */
    public List<NewsKH> result;

    public static class NewsKH extends BaseNews {

        /**
         * The source codes are plain ints; no field in this class stores them.
         */
        public static final int SOURCE_GM = 12;

        public static final int SOURCE_DF = 13;

        public static final int SOURCE_ZQ = 14;

        public static final int SOURCE_BQ = 15;

        /**
         * 新闻cp浏览类型
         */
        public static final int TYPE_ARTICLE = 0;


        public static final int SOURCE_TT_VIDEO = 20;
        public static final int SOURCE_HT_VIDEO = 21;
        public static final int SOURCE_YOUKU_VIDEO = 26;
        /**
         * cp视频浏览类型
         */
        public static final int TYPE_VIDEO = 1;

        /**
         * Not transient, so unlike the BaseNews flags it is written to and read from JSON.
         */
        public boolean isCached = false;
        // 文章id
        public String id;

        // 标题
        public String title;
        public String thumbImage;
        public String url;
        public String reportUrl;


        /**
         * Transient, so Gson neither writes nor reads it; a parsed item keeps the empty list from
         * this initializer.
         */
        public transient List<Integer> avatars = new ArrayList<>();

        public int priority;
        public boolean gallery; // 是否有图集
        public int commentNum; // 评论数
        public String tags; // 分类标签
        public String uperAvatar; // 作者头像
        public String uperName; // 作者昵称

        public long pubTime; // 发布时间

        public String flag;

        public int thumbMode;

        // 1 为视频 0 为文章
        public int isVideo;

        public int imgSize;

        // 播放次数和时长
        public int views;
        public String duration;

        /**
         * Each Side carries an id, name, selected flag and count.
         */
        public List<Side> items;

        public String lockPic;
        public String lockDesc;

        public String typeName;
        public String typeId;

        public int upvoteNum;
        public int viewTimes;
        public boolean hasUpvoted;

        public String requestId;
        /**
         * Starts at -1, so an item whose JSON lacks this key keeps -1 rather than 0.
         */
        public double wHScale = -1;
        /**
         * exposureTime and hasSelected are serialized, unlike the transient exposure flag in
         * BaseNews.
         */
        public long exposureTime;
        public boolean hasSelected;
        /**
         * 视频播放模式
         */
        public int playMode;

        @Override
        public String title() {
            // Returns the raw field, which is null when the JSON has no title.
            return title;
        }

        public static class Side extends BaseVm {

            public long id;
            public String name;
            public boolean selected;
            public int num;
        }

    }


    /**
     * Wrapper holding a single thumbnail URL.
     */
    public static class ThumbUrl extends BaseVm {

        public String url;

    }

}
