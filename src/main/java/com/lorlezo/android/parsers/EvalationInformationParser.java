/*
 * Turns an XML response of hotel comments into a list of HotelCommentList records plus a total
 * count string. parse hands the text to the inner GetEvalationParser, which opens a new record at
 * each HotelModel.HotelDetailComment start tag, copies each known child tag's text into it, and
 * appends it at the matching end tag. The Count tag's text is written straight into the outer
 * count field, because the inner class is non-static and shares the enclosing instance. parse
 * returns the parser itself, so callers read the list and the count from its getters afterwards.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.HotelCommentList;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class EvalationInformationParser extends Parser {

	private ArrayList<HotelCommentList> hotelCommentList;
	/**
	 * Stays null when the response holds no Count tag; it is set only during parse, by the inner
	 * parser.
	 */
	private String count = null;
	
	@Override
	public Object parse(String response) throws Exception {
		GetEvalationParser pharser = new GetEvalationParser();
		pharser.setInput(response);
		pharser.parseDocument();
		// Only the list is copied here; count has already been set directly by the inner parser.
		this.hotelCommentList = pharser.getHotelCommentlist();
		return this;
	}

	public ArrayList<HotelCommentList> getHotelCommentlist() {
		return hotelCommentList;
	}
	
	public String getCount() {
		return count;
	}

	class GetEvalationParser extends XmlParser{
		
		ArrayList<HotelCommentList> hotelCommentList = new ArrayList<HotelCommentList>();
		/**
		 * Record being filled; it is null between records, so child tags are expected only between
		 * a record's start and end tags.
		 */
		HotelCommentList currentComment = null;
		@Override
		public void onStartTag() throws Exception {
			if(tagName.equals("HotelModel.HotelDetailComment")){
				currentComment = new HotelCommentList();
			}else if("Count".equals(tagName)){
				count = getText();
			}else if(tagName.equals("PHC_DATE")){
				currentComment.setPHC_DATE(getText());
			}else if(tagName.equals("PHC_PM_ID")){
				currentComment.setPHC_PM_ID(getText());
			}else if(tagName.equals("PHC_COMMENT")){
				currentComment.setPHC_COMMENT(getText());
			}else if(tagName.equals("PHC_PH_NO")){
				currentComment.setPHC_PH_NO(getText());
			}else if(tagName.equals("UserName")){
				currentComment.setUserName(getText());
			}else if(tagName.equals("PHC_PM_NAME")){
				currentComment.setPHC_PM_NAME(getText());
			}else if(tagName.equals("PHC_FEN1")){
				currentComment.setPHC_FEN1(getText());
			}else if(tagName.equals("PHC_FEN2")){
				currentComment.setPHC_FEN2(getText());
			}else if(tagName.equals("PHC_FEN3")){
				currentComment.setPHC_FEN3(getText());
			}else if(tagName.equals("PHC_FEN4")){
				currentComment.setPHC_FEN4(getText());
			}else if(tagName.equals("PHC_TOTAL_FEN")){
				currentComment.setPHC_TOTAL_FEN(getText());
			}else if(tagName.equals("PHC_FROM")){
				currentComment.setPHC_FROM(getText());
			}else if(tagName.equals("PHC_ROOM_TYPE_NAME")){
				currentComment.setPHC_ROOM_TYPE_NAME(getText());
			}else if(tagName.equals("PHC_FEN_TYPE")){
				currentComment.setPHC_FEN_TYPE(getText());
			}else if(tagName.equals("PHC_REPLAYS")){
				currentComment.setPHC_REPLAYS(getText());
			}else if(tagName.equals("PH_IN_DEC_NAME")){
				currentComment.setPH_IN_DEC_NAME(getText());
			}else if(tagName.equals("PHC_ID")){
				currentComment.setPHC_ID(getText());
			}
		}

		@Override
		public void onEndTag() throws Exception {
			if(tagName.equals("HotelModel.HotelDetailComment")){
				// Adding at the end tag keeps records in document order, and clearing afterwards
				// keeps later field tags from changing a record already in the list.
				hotelCommentList.add(currentComment);
				currentComment = null;
			}
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {}
		
		public ArrayList<HotelCommentList> getHotelCommentlist() {
			return hotelCommentList;
		}
	}
}
