/*
 * Supplies an AdapterView with one image per URL from the title array, loaded by Glide into a
 * recycled row. getCount reports Integer.MAX_VALUE, and both getView and getItem take position
 * modulo the array length, so the same few URLs repeat for ever.
 */
package cn.pelnovia.threebook.activity_network.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.pelnovia.threebook.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class GalleryAdapter extends BaseAdapter {
	private Context mContext;
	public String[] title;
	public GalleryAdapter(Context context,String[] title){
		mContext=context;
		this.title = title;

	}


	@Override
	public Object getItem(int position) {
			// wraps around like getView
			return title[position % title.length];

	}

	@Override
	public long getItemId(int position) {
		// The id is the raw position, not the wrapped index, so two positions that show the same
		// URL still get different ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderFocus holder;
		// Only a freshly inflated row gets a new ViewHolderFocus; a recycled row already carries
		// its holder in its tag.
		if(convertView==null){
			holder=new ViewHolderFocus();
			convertView= LayoutInflater.from(mContext).inflate(R.layout.focus_gallery_item,null);
			holder.imageView= (ImageView) convertView.findViewById(R.id.home_img);
			convertView.setTag(holder);
		}else{
			holder= (ViewHolderFocus) convertView.getTag();
		}

		// wraps around so the gallery can scroll endlessly
		String icon = title[position % title.length].toString();

		Glide.with(mContext).load(icon)
				.centerCrop()
				.placeholder(R.mipmap.mainpage_iamgyulan_image)
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(holder.imageView);

		return convertView;
	}
	public int getCount() {
		// With three URLs, position 7 maps to 7 % 3 = 1. The array must not be empty, because
		// position % 0 throws ArithmeticException.
		return Integer.MAX_VALUE;
	}
}
