/*
 * Adapter for search results that draws DataInfo entries into three-text rows, in the same way as
 * the other list adapter. The main text is parsed as HTML, so any markup in it shows as styled
 * text. Whether the header is hidden depends on the static SearchActivity.schtype flag. The header
 * names still come from StartActivity.items, and the font size still comes from
 * StartActivity.fsizeint, so both screens' static state feeds each row.
 */
package com.wellezo.hdproject1.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellezo.hdproject1.R;
import com.wellezo.hdproject1.SearchActivity;
import com.wellezo.hdproject1.StartActivity;

import java.util.ArrayList;

public class CustomAdapter_Search extends ArrayAdapter<DataInfo> {

	dbConn localDatabaseHandler = null;

	public CheckBox cb0;
	Toast msgchk = null;

	public  ArrayList<DataInfo> itemList;
	private ArrayList<DataInfo> mList;
	private Context mContext;
	private int mResource;


	public void onNothingSelected(AdapterView<?> parent) {

	}

	public void onClick(View v) {
	}

	class ViewHolder {
		ImageView iv;
		TextView tv,tv2,tv3;
	}


	ViewHolder holder = null;
	private LayoutInflater mInflater;


	/**
	 * Constructor 액티비티에 class, xml 적용 (inflate)
	 * 
	 * @param context
	 * @param layoutResource
	 * @param objects
	 */
	public CustomAdapter_Search(Context context, int layoutResource, ArrayList<DataInfo> objects) {
		super(context, layoutResource, objects);
		this.mContext = context;
		this.mResource = layoutResource;
		// mList is the same list handed to super, which keeps the adapter's count in line with the
		// positions used below.
		this.mList = objects;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		localDatabaseHandler = new dbConn(mContext);
	}

	/**
	 * getView - 리스트 트리뷰의 각 행 생성
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DataInfo data = this.mList.get(position);

		// The layout is inflated only when there is no recycled row; otherwise the holder stored
		// in the tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(mResource, parent, false);
			holder.tv = convertView.findViewById(R.id.name_tv);
			holder.tv2 = convertView.findViewById(R.id.data_tv);
			holder.tv3 = convertView.findViewById(R.id.ex_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null entry leaves the row as it is, including any text from its earlier use.
		if (data != null) {

			TextView tv = convertView.findViewById(R.id.name_tv);
			TextView tv2 = convertView.findViewById(R.id.data_tv);
			TextView tv3 = convertView.findViewById(R.id.ex_tv);

			// A non-numeric source throws NumberFormatException; a number outside
			// StartActivity.items fails at the index below.
			int tempInt = Integer.parseInt(data.getSource());

			// The search screen's own flag decides this, not StartActivity.schtype.
			if (SearchActivity.schtype) {
				tv.setVisibility(View.GONE);
			} else {
				tv.setText(StartActivity.items[tempInt] + " " + data.getMtype() + ":" + data.getData2());
			}

			// Html.fromHtml turns tags in the stored text into spans, so markup is drawn as
			// formatting rather than shown literally.
			Spanned sp = Html.fromHtml(data.getData());
			tv2.setText(sp);

			tv3.setText(data.getData2());

			// (fsizeint + 1) * 8 sp; for example, fsizeint 2 gives 24 sp.
			float tInt = (StartActivity.fsizeint + 1.0F) * 8.0F;
			tv2.setTextSize(tInt);
		}
		return convertView;
	}

	/**
	 * getItem - 선택된 아이템 데이터 전달
	 * 
	 * @param position
	 */
	@Override
	public DataInfo getItem(int position) {
		return mList.get(position);
	}


	public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
	}

	public void onItemClick(View v) {

	}

	public void onClick(DialogInterface dialog, int which) {

	}


}
