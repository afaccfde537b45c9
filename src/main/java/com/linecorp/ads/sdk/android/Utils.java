/*
 * Static helpers used across the SDK: string emptiness checks, reads and writes of named private
 * preference files, JSON, query and map conversions, AES encryption to Base64, hex digests, the
 * current Unix time and a network check. Preference helpers other than getPref return early on a
 * null context or empty name. The boolean ones report whether they got as far as committing. Most
 * conversion and crypto helpers catch their checked exceptions and fall back to empty or null
 * results instead of throwing.
 */
package com.linecorp.ads.sdk.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	/**
	 * 値のクリア
	 * @param context
	 * @param name
	 * @return
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean clearPref(Context context, String name) {
		boolean bResult = false;
		if (context == null) return bResult;
		if (Utils.isEmpty(name)) return bResult;
		// The name selects the file, so callers using the same name share the same data.
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
		
		// true means the guards passed and commit ran; commit's own success flag is not examined.
		bResult = true;
		return bResult;
	}
	
	public static void debug(boolean debug, String message) {
		if (debug) {
			// Logs under the OfferKit tag with a debug: prefix, so debug(true, "x") logs debug:x.
			Log.d("OfferKit", "debug:" + message);
		}
	}
	
	/**
	 * 値のデバッグ
	 * @param context
	 * @param name
	 * @return
	 */
	public static boolean debugPref(Context context, String name) {
		boolean bResult = false;
		if (context == null) return bResult;
		if (Utils.isEmpty(name)) return bResult;
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		Map<String ,?> prefMap = prefs.getAll();
		for (String key : prefMap.keySet()) {
			Log.d("Util", String.format("getPref:%s=%s", key, prefMap.get(key)));
		}
		// Returns true whenever the guards pass, even when the file holds no entries.
		bResult = true;
		return bResult;
	}
	
	/**
	 * 文字列解読
	 * @param key	キー
	 * @param value	文字列
	 * @return 解読後文字列
	 */
	public static String decrypt(String key, String value) {
		String strResult = "";
		if (isEmpty(key)) return strResult;
		if (isEmpty(value)) return strResult;
		
		try {
			String encodeType = "UTF-8";
			
			// AES accepts only 16, 24 or 32 key bytes. Any other key length fails in init, and the
			// result stays empty.
			byte[] encryptKey = key.getBytes(encodeType);
			byte[] b = Base64.decode(value.getBytes(encodeType), Base64.DEFAULT);
			IvParameterSpec ivSpec = new IvParameterSpec(new byte[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0});
			SecretKeySpec specSecKey = new SecretKeySpec(encryptKey,"AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, specSecKey, ivSpec);
			// new String without a charset uses the platform default, which is UTF-8 on Android.
			strResult = new String(cipher.doFinal(b));
		} catch (Exception e) {
		}
		// Any failure, such as bad Base64, a wrong key or bad padding, returns the same empty
		// string as empty input.
		return strResult;
	}

	/**
	 * 文字列暗号化
	 * @param key	キー
	 * @param value	文字列
	 * @return 暗号化後文字列
	 */
	public static String encrypt(String key, String value) {
		String strResult = "";
		if (isEmpty(key)) return strResult;
		if (isEmpty(value)) return strResult;
		try {
			String encodeType = "UTF-8";
			
			byte[] encryptKey =	key.getBytes(encodeType);
			byte[] b = value.getBytes(encodeType);
			IvParameterSpec ivSpec = new IvParameterSpec(new byte[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0});
			SecretKeySpec specSecKey = new SecretKeySpec(encryptKey,"AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, specSecKey, ivSpec);
			// PKCS5 padding rounds up to whole 16-byte blocks, so a 5-byte value becomes 16 bytes
			// and 24 Base64 characters. Base64.DEFAULT adds line breaks, which decrypt's
			// Base64.decode accepts.
			strResult = Base64.encodeToString(cipher.doFinal(b), Base64.DEFAULT);
		} catch (Exception e) {
		}
		return strResult;
	}
	
	/**
	 * 値の取得
	 * @param context
	 * @param name
	 * @return
	 */
	public static Map<String, String> getAllPref(Context context, String name) {
		Map<String, String> mapResult = new HashMap<String, String>();
		if (context == null) return mapResult;
		if (Utils.isEmpty(name)) return mapResult;
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// Assumes every value stored in the file is a String.
		Map<String ,String> prefMap = (Map<String ,String>)prefs.getAll();
		for (String key : prefMap.keySet()) {
			mapResult.put(key, prefMap.get(key));
		}
		return mapResult;
	}
	
	/**
	 * ネットワーク状態取得
	 * @param context 
	 * @return 有効であればtrue
	 */
	public static boolean getNetworkInfo(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo info = connMgr.getActiveNetworkInfo();
        // A network that is still connecting counts as available; with no active network the
        // result is false.
        return info != null && info.isConnectedOrConnecting();
	}
	
	/**
	 * 値の取得
	 * @param context
	 * @param name
	 * @param key
	 * @return
	 */
	public static String getOnePref(Context context, String name, String key) {
		String strReturn = "";
		if (context == null) return strReturn;
		if (Utils.isEmpty(name)) return strReturn;
		if (Utils.isEmpty(key)) return strReturn;
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// A missing key gives the empty string, the same as the guard failures above.
		strReturn = prefs.getString(key, "");
		return strReturn;
	}
	
	/**
	 * 値の取得
	 * @param context
	 * @param name
	 * @return
	 */
	public static Map<String ,?> getPref(Context context, String name) {
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return prefs.getAll();
	}
	
	/**
	 * 文字列 or 初期値の取得
	 * @param in 文字列
	 * @param deflt 初期値
	 * @return
	 */
	public static String getStringOrDefault(String in, String deflt) {
		// Null and empty both count as missing, so ("", "x") and (null, "x") both return x.
		if (Utils.isEmpty(in)) {
			return deflt;
		} else {
			return in;
		}
	}
	
	/**
	 * UnixTimeの取得
	 * @return UnixTime
	 */
	public static String getUnixTime() {
		// Integer division truncates milliseconds to whole seconds.
		long lUnixTime = System.currentTimeMillis() / 1000;
		return String.valueOf(lUnixTime);
	}
	
	/**
	 * 文字列空確認
	 * @param in 確認したい文字列
	 * @return 文字列がnullまたは長さが0の場合はtrue、それ以外の場合はfalse
	 */
	public static boolean isEmpty(String in) {
		if (in == null) { 
			return true;
		}
		if (in.length() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 文字列セット確認
	 * @param in 確認したい文字列
	 * @return 文字列が長さが1以上の場合はtrue、それ以外の場合はfalse
	 */
	public static boolean isSet(String in) {
		// Always the exact negation of isEmpty.
		if (in != null && in.length() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Json→Map
	 * @param json Json形式の文字列
	 * @return Map
	 */
	public static Map<String, String> jsonToMap(String json) {
	    Map<String, String> map = new HashMap<String, String>();
	
	    if (Utils.isEmpty(json)) return map;
	    
	    try {
	        JSONObject object = new JSONObject(json);
	        Iterator<String> iterator = object.keys();
	        while(iterator.hasNext()) {
	            String key = iterator.next();
	            // getString turns non-string values into text, so {"n":1} gives n mapped to "1".
	            // Malformed JSON fails in the constructor and leaves the map empty.
	            map.put(key, object.getString(key));
	        }
	    } catch (JSONException e) {
	        e.printStackTrace();
	    }
	    return map;
	}
	
	/**
	 * Map→Json登録Ver
	 * @param map Key, Valueが格納されたMap
	 * @return Json
	 */
	public static String mapToJson(Map<String, String> map) {
	    String str = null;
	    // An empty map gives null rather than "{}".
	    if (!map.isEmpty()) {
	    	try {
	    		JSONObject json = new JSONObject();
	    		for (String key : map.keySet()) {
	    			json.put(key, map.get(key));
	    		}
	    		str = json.toString();
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    		str = null;
	    	}
	    }
	    return str;
	}
	
	/**
	 * ハッシュ値→Query
	 * @param map ハッシュ値
	 * @return Query
	 */
	public static String mapToQuery(Map<String, String> map) {
		String strResult = "";
		
		if (!map.isEmpty()) {
			List<NameValuePair> params = new LinkedList<NameValuePair>();
			for (String key : map.keySet()) {
				params.add(new BasicNameValuePair(key, map.get(key)));
			}
			// Keys and values are URL-encoded, so {"a b":"1&2"} gives a+b=1%262; pair order
			// follows the HashMap.
			strResult = URLEncodedUtils.format(params, "utf-8");
		}
		
		return strResult;
	}
	
	/**
	 * 文字列MD5ハッシュ化
	 * @param key キー
	 * @param value 文字列
	 * @return MD5ハッシュ化後文字列
	 */
	public static String md5(String key, String value) {
		String strResult = "";
		if (isEmpty(key)) return strResult;
		if (isEmpty(value)) return strResult;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		assert md != null;
		md.reset();
		byte[] output = md.digest(value.getBytes());
		// The digest is formatted as uppercase hex, zero-padded to twice the byte count: 32 digits
		// for MD5's 16 bytes, so leading zero bytes are kept.
		strResult = String.format( "%0" + (output.length * 2) + "X", new BigInteger(1, output ));
		return strResult;
	}
	
	/**
	 * Query→ハッシュ値
	 * @param query Query
	 * @return ハッシュ値
	 */
	public static Map<String, String> queryToMap(String query) {
		Map<String, String> mapResult = new HashMap<String, String>();
		if (!isEmpty(query)) {
			try {
				String[] queryArray = query.split("&");
				String[] values;
				for (String qa : queryArray) {
					// A limit of 2 splits only at the first =, so a=b=c gives a mapped to "b=c". A
					// part with no = maps to "", + decodes to a space, and a repeated key keeps
					// its last value.
					values = qa.split("=", 2);
					mapResult.put(URLDecoder.decode(values[0], "UTF-8"),
							values.length > 1 ? URLDecoder.decode(values[1], "UTF-8") : "");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return mapResult;
	}
	
	/**
	 * 値の削除
	 * @param context
	 * @param name
	 * @param key
	 * @return
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean removePref(Context context, String name, String key) {
		boolean bResult = false;
		if (context == null) return bResult;
		if (Utils.isEmpty(name)) return bResult;
		if (Utils.isEmpty(key)) return bResult;
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
		
		bResult = true;
		return bResult;
	}
	
	/**
	 * 値のセット
	 * @param context
	 * @param name
	 * @param key
	 * @param value
	 * @return
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean setOnePref(Context context, String name, String key, String value) {
		boolean bResult = false;
		if (context == null) return bResult;
		if (Utils.isEmpty(name)) return bResult;
		if (Utils.isEmpty(key)) return bResult;
		// Empty values are rejected, so this cannot store an empty string; removePref is the way
		// to drop a key.
		if (Utils.isEmpty(value)) return bResult;
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
		
		bResult = true;
		return bResult;
	}

	/**
	 * 値のセット
	 * @param context
	 * @param name
	 * @param input
	 * @return
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean setPref(Context context, String name, Map<String, String> input) {
		boolean bResult = false;
		if (context == null) return bResult;
		if (Utils.isEmpty(name)) return bResult;
		// Values here are not checked for emptiness, and all entries are written in one commit.
		if (input.isEmpty()) return bResult;
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		for (Map.Entry<String, String> entry : input.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.commit();
		
		bResult = true;
		return bResult;
	}
	
	/**
	 * 文字列SHA256ハッシュ化
	 * @param key	キー
	 * @param value	文字列
	 * @return SHA256ハッシュ化後文字列
	 */
	public static String sha256(String key, String value) {
		String strResult = "";
		if (isEmpty(key)) return strResult;
		if (isEmpty(value)) return strResult;
		MessageDigest md = null;
		StringBuilder output = new StringBuilder();
		try {
			md = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		assert md != null;
		md.update(value.getBytes());
		for (byte b: md.digest()) {
            // b & 0xff turns the signed byte into 0 to 255. Single-digit results get a leading 0,
            // so 0x0A becomes "0a". The result is 64 lowercase hex characters, unlike md5's
            // uppercase output.
            String tmp = Integer.toHexString(b & 0xff);
            if (tmp.length() == 1) {
            	output.append('0').append(tmp);
            } else {
            	output.append(tmp);
            }
        }
		strResult = output.toString();
		return strResult;
	}
	
}
