/*
 * String helpers: reading a stream or an asset into text, normalising null-like values, regex
 * checks for phone and QQ numbers, an in-place case-insensitive sort, and stripping characters
 * outside an allowed set.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	
	public static final int BUFFER_SIZE = 4096;
	
	/**
	 * 将数据流转为string类型
	 * @param stream
	 * @return
	 */
	public static String stream2String(InputStream stream) {
		if(stream == null)
		{
			return null;
		}
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buffer = new byte[BUFFER_SIZE];
		try {
			int len = -1;
			// Loops until read returns -1 at the end of the stream; an exception stops the loop,
			// and the bytes read so far are still returned.
			while ((len = stream.read(buffer)) > 0) {
				os.write(buffer, 0, len);
			}
		} catch (Exception e) {
			Log.d("StringUtils",(new Throwable()).getStackTrace()[0].toString()+" Exception ");
		} finally {
			try {
				// The stream is closed in every case, so callers must not reuse it.
				stream.close();
			} catch (IOException e) {
				Log.d("StringUtils",(new Throwable()).getStackTrace()[0].toString()+" Exception ");
			}
		}
		// Decodes with the platform default charset.
		return os.toString();
	}
	/**
	 * Byte[] 转String
	 * @param data
	 * @return
	 */
	public static String bytes2String(byte [] data){
		return new String (data);
	}

	public static String getValue(String value) {
		if (value == null ) return "";
		// The null-like checks run before trim, so " null " comes back as "null", while "  " comes
		// back as "".
		if ("".equals(value) || "null".equals(value) || "NULL".equals(value))
			return "";
		else return value.trim();
	}
	
	public static boolean isEmpty(String value) {
		// True for null, "", "null", "NULL" and whitespace-only input.
		return ("".equals(getValue(value)));
	}
    
	public static boolean isPhoneNum(String phone){                
        // Eleven digits, starting with 1 and with a second digit of 3, 4, 5, 7 or 8; null input
        // throws.
        Pattern p=Pattern.compile("^1[34578][0-9]\\d{8}$");                 
        Matcher m=p.matcher(phone);                 
        return m.matches();         
    }
	
	public static boolean isQQNum(String qq){                                        
        // 5 to 15 digits and nothing else.
        Pattern p=Pattern.compile("^\\d{5,15}$");                 
        Matcher m=p.matcher(qq);                 
        return m.matches();         
    }

    /**
     * 冒泡排序
     * @param list
     * @return
     */
    public static String[] sortList(String[] list){
		int len = list.length;
		for (int i = 0; i < len; i++) {
			for (int j = len - 1; j > i; j--) {
				// Each pass bubbles the smallest remaining element down to index i; the array is
				// sorted in place and returned itself.
				if (list[j].compareToIgnoreCase(list[j-1]) < 0) {
					String temp = list[j];
					list[j] = list[j-1];
					list[j-1] = temp;
				}
			}
		}
		return list;
	}

	//获取assets 文件夹下json字符串
	public static String getAssetsJson(Context context,String fileName){
		//将json数据变成字符串
		StringBuilder stringBuilder = new StringBuilder();
		try {
			AssetManager assetManager = context.getAssets();
			BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
			try {
			String line;
			while ((line = bf.readLine()) != null) {
				// readLine drops the line breaks; on IOException, whatever was read so far is
				// returned.
				stringBuilder.append(line);
			}
			} finally {
				bf.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}

	public static String replaceSpecialStr(String basic){
		String result="";
		if (basic!=null){
			// Removes each run of characters other than ASCII digits and letters, the range U+4E00
			// to U+9FA5, and the listed punctuation: "a b!中" gives "ab中", and null gives "".
			Pattern pattern= Pattern.compile("[^0-9a-zA-Z\\u4e00-\\u9fa5.，,。？“”]+");
			Matcher matcher=pattern.matcher(basic);
			result=matcher.replaceAll("");
		}
		return result;
	}
}
