/*
 * Adapter that turns a list of DataInfo entries into list rows, each with three text views: a
 * header, the main text and a second text line. getView inflates a row the first time and reuses
 * recycled rows after that. It fills the header from the shared StartActivity.items table and the
 * entry's type and data2. It hides the header when the static StartActivity.schtype flag is set.
 * The size of the main text follows StartActivity.fsizeint, so those static values must be set
 * before the list is drawn.
 */
package com.wellezo.hdproject1.adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import com.wellezo.hdproject1.StartActivity;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<DataInfo> {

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


	/**
	 * One field shared by all getView calls; it only holds the holder of the row bound most
	 * recently, while each row keeps its own holder as its view tag.
	 */
	ViewHolder holder = null;
	private LayoutInflater mInflater;


	/**
	 * Constructor 액티비티에 class, xml 적용 (inflate)
	 * 
	 * @param context
	 * @param layoutResource
	 * @param objects
	 */
	public CustomAdapter(Context context, int layoutResource, ArrayList<DataInfo> objects) {
		super(context, layoutResource, objects);
		this.mContext = context;
		this.mResource = layoutResource;
		// The same list is passed to super, so the count ArrayAdapter reports matches the
		// positions that getView and getItem read here.
		this.mList = objects;
		// The inflater is fetched once here and used for every new row in getView.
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
		// position comes from the ListView and is within the adapter's count.
		DataInfo data = this.mList.get(position);

		// A null convertView means there is no recycled row, so the layout is inflated with
		// attachToRoot false; the ListView attaches the row itself.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(mResource, parent, false);
			holder.tv = convertView.findViewById(R.id.name_tv);
			holder.tv2 = convertView.findViewById(R.id.data_tv);
			holder.tv3 = convertView.findViewById(R.id.ex_tv);
			// Storing the holder as the tag lets a recycled row hand it back in the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// For a null entry the view is returned unchanged, so a recycled row keeps the texts of
		// the row it last showed.
		if (data != null) {

			TextView tv = convertView.findViewById(R.id.name_tv);
			TextView tv2 = convertView.findViewById(R.id.data_tv);
			TextView tv3 = convertView.findViewById(R.id.ex_tv);

			final String [] items = new String[] {"","창세기", "출애굽기", "레위기", "민수기", "신명기",
					"여호수아", "사사기", "룻기", "사무엘상", "사무엘하", "열왕기상", "열왕기하", "역대상", "역대하",
					"에스라", "느헤미야", "에스더", "욥기", "시편", "잠언", "전도서", "아가",
					"이사야", "예레미야", "예레미야 애가", "에스겔", "다니엘", "호세아", "요엘", "아모스",
					"오바댜", "요나", "미가", "나훔", "하박국", "스바냐", "학개", "스가랴",
					"말라기", "마태복음", "마가복음", "누가복음", "요한복음", "사도행전",
					"로마서", "고린도전서", "고린도후서", "갈라디아서", "에베소서", "빌립보서",
					"골로새서", "데살로니가전서", "데살로니가후서", "디모데전서", "디모데후서",
					"디도서", "빌레몬서", "히브리서", "야고보서", "베드로전서", "베드로후서",
					"요한1서", "요한2서", "요한3서", "유다서", "요한계시록" };

			// source must be a decimal integer, or parseInt throws NumberFormatException; the
			// value then indexes StartActivity.items, so it must be within that array's bounds.
			int tempInt = Integer.parseInt(data.getSource());

			if (StartActivity.schtype) {
				tv.setVisibility(View.GONE);
			} else {
				// Builds the header as name, space, type, colon, data2; for example, source "1",
				// type "3" and data2 "16" give items[1] + " 3:16".
				tv.setText(StartActivity.items[tempInt] + " " + data.getMtype() + ":" + data.getData2());
			}

			tv2.setText(data.getData());
			tv3.setText(data.getData2());

			// The size is set in sp: fsizeint 0 gives 8, and fsizeint 1 gives 16.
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
		// Reads the adapter's own list, the same one used by getView.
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
