/*
 * Reads the stored news columns, seeding three defaults into an empty table so a successful first
 * read returns three rows.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.entity.NewsColumnBean;

import java.util.ArrayList;
import java.util.List;

public class NewsColumnBeanDao extends BaseDao<NewsColumnBean> {

    public NewsColumnBeanDao(Context context) {
        super(context, NewsColumnBean.class);
    }

    /**
     * 已选的栏目（可修改的列表）。表为空时先存入默认栏目：双色球、大乐透、福彩3D。
     */
    @Override
    public List<NewsColumnBean> queryAll() {
        List<NewsColumnBean> columns = new ArrayList<>();
        try {
            // Seeds only when the table is empty, so later reads never insert duplicates.
            if (dao.countOf() == 0) {
                dao.create(new NewsColumnBean("双色球", "5", 1, true));
                dao.create(new NewsColumnBean("大乐透", "39", 2, true));
                dao.create(new NewsColumnBean("福彩3D", "6", 3, true));
            }
            // Ascending by sort, so the defaults come back in order 1, 2, 3.
            columns.addAll(dao.queryBuilder().orderBy("sort", true).query());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return columns;
    }
}
