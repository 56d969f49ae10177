/*
 * Uses only the inherited BaseDao methods on ImageInfo rows, adding no queries.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.entity.ImageInfo;

/**
 * 首页轮播图缓存
 */
public class ImageInfoDao extends BaseDao<ImageInfo> {

    public ImageInfoDao(Context context) {
        super(context, ImageInfo.class);
    }
}
