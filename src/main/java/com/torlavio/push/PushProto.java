/*
 * Turns a JSON push payload into fields and a display string. parsePush must run first: it fills
 * code, time, msgid, camid and the optional args array from the JSON text. getMessage then calls
 * buildMessage, which uses getCodeLevel to decide how many args to read and picks a string
 * resource for the code, filling it with those args. The static isAlertCode and isNotifyCode sort
 * a code string into groups without needing an instance.
 */
package com.torlavio.push;

import android.content.Context;

import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushProto {
	private String code ="";
	private String time = "";
	private String camId = "";
	private String msgId = "";
	private String message ="";
	
	/**
	 * Set only by parsePush when the payload has an "args" key; if a later payload lacks that key,
	 * the field keeps its earlier value.
	 */
	JSONArray args;
	
	/**
	 * Matches exact strings only; a null code throws NullPointerException because equals is called
	 * on it.
	 */
	public static boolean isAlertCode(String code){
		
		if(code.equals("4001")||
		   code.equals("4007")||
		   code.equals("4008")||
		   code.equals("4004")||
		   code.equals("4005")||
		   
		   code.equals("3001")||
		   code.equals("3002")||
		   code.equals("3003")||
		   code.equals("3004")||
		   
		   code.equals("1005")||
		   
		   code.equals("5001")||
		   code.equals("5002")||
		   
		   code.equals("6001")||
		   code.equals("6002"))
			return true;
		else
			return false;
		
	}
	
	/**
	 * Returns false only for 4001, 4004, 4005 and 4008; every other string, unknown ones included,
	 * counts as notify.
	 */
	public static boolean isNotifyCode(String code){
		
		if(code.equals("4001") ||
		   code.equals("4008") ||
		   code.equals("4004") ||
		   code.equals("4005"))
			return false;
		else
			return true;
	}
	
	/**
	 * Any code not listed returns 0, so buildMessage reads no args for it. Example: "1003" returns
	 * 2, so both args[0] and args[1] must exist.
	 */
	private int getCodeLevel(String code){
		
		//number of args the message for this code takes (0, 1 or 2)
		if(code.equals("4002") ||
		   code.equals("1001") ||
		   code.equals("1002") ||
		   code.equals("1004") ||
		   code.equals("2003") ||
		   code.equals("5001") ||
		   code.equals("5002"))
			return 1;
		
		else if(code.equals("1003") ||
				code.equals("1005"))
			return 2;
		
		else 
			return 0;
	}
	
	/**
	 * Returns false when the code is empty or the args it needs are missing or unreadable as
	 * strings, otherwise true. Codes 2001, 4001, 4004, 4005, 4007, 4008 and unlisted codes return
	 * true without writing message, so it keeps its prior value, "" on a fresh object.
	 */
	private boolean buildMessage(){
		String argCam ="";
		String argExe = "";
		
		if(code == null || code.isEmpty())
			return false;
		
		int level = getCodeLevel(code);
		
		// Example: code "1001" with args ["cam"] gives level 1 and argCam "cam", which fills
		// PUSHCODE_1001; with no args array the method returns false.
		if(level > 0){
			if(args == null)
				return false;
			
			try {
				argCam = args.getString(0);
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			
			if(level >= 2)
				try {
					argExe = args.getString(1);
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
		}
		
		Context context = MyApplication.getAppContext();
		
		if(code.equals("1001"))
			message = context.getString(R.string.PUSHCODE_1001,argCam);
		else if(code.equals("1002"))
			message = context.getString(R.string.PUSHCODE_1002,argCam);
		else if(code.equals("1003"))
			message = context.getString(R.string.PUSHCODE_1003,argCam,argExe);
		else if(code.equals("1004"))
			message = context.getString(R.string.PUSHCODE_1004,argCam);
		else if(code.equals("1005"))
			message = context.getString(R.string.PUSHCODE_1005,argCam,argExe);
		else if(code.equals("2001"))
			return true;
		else if(code.equals("2002"))
			message = context.getString(R.string.PUSHCODE_2002);
		else if(code.equals("2003"))
			message = context.getString(R.string.PUSHCODE_2003,argCam);
		else if(code.equals("2004"))
			message = context.getString(R.string.PUSHCODE_2004);
		else if(code.equals("2005"))
			message = context.getString(R.string.PUSHCODE_2005);
		else if(code.equals("2006"))
			message = context.getString(R.string.PUSHCODE_2006);
		else if(code.equals("2007"))
			message = context.getString(R.string.PUSHCODE_2007);
		else if(code.equals("2008"))
			message = context.getString(R.string.PUSHCODE_2008);
		else if(code.equals("3001"))
			message = context.getString(R.string.PUSHCODE_3001);
		else if(code.equals("3002"))
			message = context.getString(R.string.PUSHCODE_3002);
		else if(code.equals("4001"))
			return true;
		else if(code.equals("4002"))
			message = context.getString(R.string.PUSHCODE_4002,argCam);
		else if(code.equals("4003"))
			message = context.getString(R.string.PUSHCODE_4003);
		else if(code.equals("4004") || code.equals("4005"))
			return true;
		else if(code.equals("4006"))
			message = context.getString(R.string.PUSHCODE_4006);
		else if(code.equals("4007") || code.equals("4008"))
			return true;
		else if(code.equals("5001"))
			message = context.getString(R.string.PUSHCODE_5001,argCam);
		else if(code.equals("5002"))
			message = context.getString(R.string.PUSHCODE_5002,argCam);
		else if(code.equals("6001"))
			message = context.getString(R.string.PUSHCODE_6001);
		else if(code.equals("6002"))
			message = context.getString(R.string.PUSHCODE_6002);
		else
			return true;
		
		return true;
	}
	
	public String getCode(){
		return code;
	}
	
	public String getCamId(){
		return camId;
	}
	
	public String getMsgId(){
		return msgId;
	}
	
	public String getTime(){
		return time;
	}
	
	/**
	 * Rebuilds the text on each call and returns "" whenever buildMessage returns false.
	 */
	public String getMessage(){
		if(buildMessage())
			return message;
		else
			return "";
	}
	
	/**
	 * Each of code, time, msgid and camid is required: a missing key throws JSONException and
	 * returns false, though fields read before the failure stay assigned. Example:
	 * {"code":"1001","time":"t","msgid":"m","camid":"IGNORE","args":["c"]} returns true with camId
	 * "".
	 */
	public boolean parsePush(String data){
		
		MyLog.log("PushProto","setPushProto");
		if(data==null || data.isEmpty()){
			MyLog.log("PushProto","data is null or empty");
			return false;
		}
		
		try {
			JSONObject jobj = new JSONObject(data);
				
			code = jobj.getString("code");
			time = jobj.getString("time");
			msgId = jobj.getString("msgid");
			camId = jobj.getString("camid");
			
			if(jobj.has("args")){
				args = jobj.getJSONArray("args");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		
		if(camId.equalsIgnoreCase("ignore"))
			camId ="";
		
		if(code == null || code.isEmpty())
			return false;
		
		return true;
		
	}

}
