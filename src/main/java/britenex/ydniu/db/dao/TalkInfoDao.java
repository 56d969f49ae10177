/*
 * Caches posts grouped by an int type: queryTalks reads a group, replaceTalks swaps it.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.entity.TalkInfo;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子缓存，按 type 分组（关注的帖子为 8888）
 */
public class TalkInfoDao extends BaseDao<TalkInfo> {

    public TalkInfoDao(Context context) {
        super(context, TalkInfo.class);
    }

    public List<TalkInfo> queryTalks(int type) {
        try {
            return dao.queryForEq("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 用 talks 替换 type 组的缓存
     */
    public void replaceTalks(int type, List<TalkInfo> talks) {
        try {
            // Deletes the group first, so it ends holding just the new list; a failed create ends
            // the loop, leaving the group partly filled.
            DeleteBuilder<TalkInfo, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("type", type);
            deleteBuilder.delete();
            for (TalkInfo talk : talks) {
                // Stamping the group on each row lets queryTalks(type) find it; the caller's
                // objects are modified.
                talk.type = type;
                dao.create(talk);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
