/*
 * Splits the result on ";" and each part on "=", then returns the integer after the first key
 * named resultStatus, with one pair of surrounding braces removed.
 */
package jp.quatenex.common.android.billing.alipay;

/**
 * Reads the resultStatus value from an Alipay result string; 0 when it is absent.
 */
public class AlipayResultParser {
    public static int parseResultStatus(String result) {
    	String[] res = result.split(";");
    	
    	for (int index = 0; index < res.length; index++) {
    		String[] item = res[index].split("=");
    		
    		if (item[0].equals("resultStatus")) {
    			String resultStatus = item[1];
    			
    			// Example: "resultStatus={9000};memo={}" gives item[1] "{9000}", which is trimmed
    			// to "9000" and parsed as 9000.
    			if (resultStatus.charAt(0) == '{' &&
    				resultStatus.charAt(resultStatus.length()-1) == '}') {
    				resultStatus = resultStatus.substring(1, resultStatus.length()-1);
    			}
    			
    			return Integer.parseInt(resultStatus);
    		}
    	}
    	
        return 0;
    }
}
