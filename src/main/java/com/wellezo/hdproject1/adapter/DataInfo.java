/*
 * Holds one list entry as five strings: label, data, data2, type and source. The adapters read
 * these through getters to build each row. No field can change after construction.
 */
package com.wellezo.hdproject1.adapter;

import android.content.Context;

public class DataInfo {
	private String m_szLabel;
	private String m_szData;
	private String m_type;
	private String m_source;
	private String m_szData2;

	/**
	 * The fields keep exactly the references passed in, nulls included.
	 */
	public DataInfo(Context context, String p_szLabel, String p_szDataFile, String p_szData2, String p_type, String p_source) {
		m_szLabel = p_szLabel;
		m_szData = p_szDataFile;
		m_szData2 = p_szData2;
		m_type = p_type;
		m_source = p_source;
	}

	public String getLabel() {

		return m_szLabel;
	}

	public String getData() {
		return m_szData;
	}

	public String getData2() {
		return m_szData2;
	}

	public String getMtype() {
		return m_type;
	}

	public String getSource() {
		return m_source;
	}
}
