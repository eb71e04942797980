/*
 * Builds styled text for prices and keyword hits. It wraps a String in a SpannableStringBuilder,
 * finds the characters to style (the "¥" sign, a keyword, or digits and dots) and attaches size,
 * strikethrough, colour or bold spans. The TextView overloads set the result on the view, and the
 * others return the builder. Sizes go to AbsoluteSizeSpan with dip=true, so they are in
 * density-independent pixels.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.app.shanjiang.R;

public class SpannableTextViewUtils {

	public static final String RMB_TAG = "¥";

	public static final int TEXT_SIZE_12 = 12;
	public static final int TEXT_SIZE_11 = 11;
	public static final int TEXT_SIZE_8 = 8;
	public static final int TEXT_SIZE_13 = 13;
	public static final int TEXT_SIZE_15 = 15;
	public static final int TEXT_SIZE_16 = 16;
	public static final int TEXT_SIZE_18 = 18;
	public static final int TEXT_SIZE_20 = 20;
	public static final int TEXT_SIZE_24 = 24;
	public static final int TEXT_SIZE_32 = 32;

	/**
	 * 设置文本的样式
	 * @param tv
	 * @param value 值
	 * @param unitSpanable 单位所占的大小
	 */
	public static void setTextViewSpannabel(TextView tv,String value,int unitSpanable){
		SpannableStringBuilder style = new SpannableStringBuilder(value);
		// Resizes everything from index 0 through the first "¥": for "¥99" the span is 0..1, just
		// the sign. With no "¥", indexOf gives -1 and the span becomes 0..0, which changes
		// nothing.
		int markIndex = value.indexOf(SpannableTextViewUtils.RMB_TAG);
		style.setSpan(new AbsoluteSizeSpan(unitSpanable, true), 0, markIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(style);
	}

	/**
	 * 设置文本的样式
	 * @param tv
	 * @param value 值
	 * @param realPriceSpanable 实际价格所占的大小
	 * @param start 实际价格开始受到影响的索引
	 * @param end 实际价格最后一个受到影响的索引
	 */
	public static void setTextViewSpannabel(TextView tv,String value,int realPriceSpanable,int start,int end){

		SpannableStringBuilder style = new SpannableStringBuilder(value);
		// start is inclusive and end exclusive, so start 1 and end 4 on "¥128" resize "128".
		style.setSpan(new AbsoluteSizeSpan(realPriceSpanable, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(style);
	}

	/**
	 * 设置文本的样式：单位为8sp，其后的价格加删除线
	 * @param tv
	 * @param value 文本的值
	 */
	public static void setTextViewSpannabel(TextView tv,String value){

		SpannableStringBuilder style = new SpannableStringBuilder(value);
		int markIndex = value.indexOf(SpannableTextViewUtils.RMB_TAG);
		// For "¥128" the sign (0..1) shrinks to 8, and the next line strikes through the digits
		// (1..4); with no "¥", the whole string is struck through.
		style.setSpan(new AbsoluteSizeSpan(TEXT_SIZE_8, true), 0, markIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new StrikethroughSpan(), markIndex+1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(style);
	}

	/**
	 * 
	 * @param context
	 * @param key 关键字
	 * @param target 目标对象
	 * @return
	 */
	public static SpannableStringBuilder getHighlightStyle(Context context,String key,String target) {
		// Uses the red colour resource as the highlight colour.
		return getHighlightStyle(key,target,context.getResources().getColor(R.color.red));
	}

	/**
	 * 
	 * @param key 关键字
	 * @param target 目标对象
	 * @param color 高亮颜色
	 * @return
	 */
	public static SpannableStringBuilder getHighlightStyle(String key,String target,int color) {
		// Only the first occurrence is coloured: the key "鞋" in "运动鞋子" colours 2..3. An empty key
		// matches at 0 and gives a zero-length span.
		int lastIndex = target.indexOf(key);
		if(lastIndex<0){
			return new SpannableStringBuilder(target);
		}
		int endIndex = lastIndex + key.length();
		SpannableStringBuilder style = new SpannableStringBuilder(target);
		// EXCLUSIVE_INCLUSIVE lets text inserted right after the keyword take the colour too.
		style.setSpan(new ForegroundColorSpan(color), lastIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return style;
	}

	public static void setMoneySpannable(TextView tv,int spannableSize,String value){
		// Null or empty values leave the TextView's current text untouched.
		if(TextUtils.isEmpty(value)){
			return;
		}
		// Prefixing puts "¥" at index 0, so the size applies only to the sign: "99" becomes "¥99"
		// with "¥" at spannableSize.
		value = SpannableTextViewUtils.RMB_TAG+value;
		SpannableTextViewUtils.setTextViewSpannabel(tv,value,spannableSize);
	}

	/**
	 * 
	 * @param target 目标对象
	 * @param color 高亮颜色
	 * @return
	 */
	public static SpannableStringBuilder getIntNumberHighLightStyle(String target,int color) {
		SpannableStringBuilder style = new SpannableStringBuilder(target);

		//判断字符是否为数字
		char[] cArr=target.toCharArray();
		for(int i=0;i<cArr.length;i++)
		{
			if(Character.isDigit(cArr[i])||".".contains(Character.toString(cArr[i])))
			{
				// One span per matching character, so "共3.5元" gets three spans, on "3", "." and
				// "5".
				style.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
		return style;
	}

	/**
	 *
	 * @param target 目标对象
	 * @param color 高亮颜色
	 * @param exceptString 例外
	 * @return
	 */
	public static SpannableStringBuilder getIntNumberHighLightStyle(String target,int color,String exceptString) {
		SpannableStringBuilder style = new SpannableStringBuilder(target);

		//判断字符是否为数字
		char[] cArr=target.toCharArray();
		for(int i=0;i<cArr.length;i++)
		{
			// Characters in exceptString are coloured as well, for example "%" in "满100%"; a null
			// exceptString throws.
			if(Character.isDigit(cArr[i])||".".contains(Character.toString(cArr[i]))||exceptString.contains(Character.toString(cArr[i])))
			{
				style.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
		return style;
	}

	public static int getNumberCount(String target)
	{
		int i=0;
		char[] cArr=target.toCharArray();
		for(char c:cArr)
		{
			// Counts digits only, not dots: "a1.22" gives 3.
			if(Character.isDigit(c))
			{
				i++;
			}
		}
		return i;
	}

	/**
	 * 获取加粗的价格
	 * @param price 未加粗的价格
	 * @param sp 粗体字体大小,如果为0则保持字体为默认大小
	 * @return
	 */
	public static SpannableStringBuilder getPriceBoldStyle(String price,int sp) {
		// Null yields an empty builder rather than throwing.
		if(price==null)
			return new SpannableStringBuilder("");

		SpannableStringBuilder style = new SpannableStringBuilder(price);

		//判断字符是否为数字
		char[] cArr=price.toCharArray();
		for(int i=0;i<cArr.length;i++)
		{
			if(Character.isDigit(cArr[i])||Character.toString(cArr[i]).equals("."))
			{
				style.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				// An sp of 0 leaves the size alone, so "¥12.5" with sp 0 only bolds "12.5"; with
				// 16, those four characters also become 16.
				if(sp!=0){
					style.setSpan(new AbsoluteSizeSpan(sp, true), i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
		}
		return style;
	}
}
