/*
 * Feeds an endless banner. It reports Integer.MAX_VALUE items and maps each position onto
 * Home.imageList with a modulo, so scrolling wraps around the remote images. While that list is
 * empty, it cycles through bundled placeholder drawables instead. Tapping a banner opens
 * NewsNoticeDetail with that entry's link.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.ImageInfo;
import britenex.ydniu.fragment.Home;
import britenex.ydniu.news.NewsNoticeDetail;

public class BannerAdapter extends BaseAdapter {
	private static final int[] bannerImages = {R.mipmap.top_banner01, R.mipmap.top_banner01,
			R.mipmap.top_banner01};
	Context context;

	public BannerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The huge count makes the banner appear endless. For example, with 3 images, position 7
		// maps to 7 % 3 = 1, the second image.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new holder is made on every call, but when a view is reused it is replaced by the
		// holder stored in the view's tag.
		HolderView holderView = new HolderView();
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_banner, null);
			holderView.imageView = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		try {
			// Home.imageList is read at bind time, so changes to it only show when a view is bound
			// again.
			if (Home.imageList.size() > 0) {
				ImageLoadUtils.loadImage(context, holderView.imageView, Home.imageList.get(position % Home.imageList.size()).getImageUrl());
			} else {
				holderView.imageView.setImageResource(bannerImages[position % bannerImages.length]);
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks do nothing while no remote images exist. An entry with an empty
					// URL opens NewsNoticeDetail at the page built from its id.
					if (Home.imageList.size() == 0)
						return;
					ImageInfo info = Home.imageList.get(position % Home.imageList.size());
					Intent intent = new Intent(context, NewsNoticeDetail.class);
					if (TextUtils.isEmpty(info.getUrl())) {
						intent.putExtra(LotStr.urlKey, "http://m.lottery.example/info//wzgg/" + info.getId() + ".html");
					} else {
						intent.putExtra(LotStr.urlKey, info.getUrl());
					}
					context.startActivity(intent);
				}
			});
		} catch (Exception ex) {
			// Any failure while binding is only logged, and the view is still returned.
			ex.printStackTrace();
		}
		return convertView;
	}

	class HolderView {
		ImageView imageView;
	}
}
