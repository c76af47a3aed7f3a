/*
 * Picks and remembers which regional server the app uses. The country code lives in the pref_app
 * preferences under key_country_code and defaults to US. The string array country_code_server maps
 * that code: each entry splits on / into a server key, a country code and a region.
 * resolveServerUrl looks the code up, stores it and turns the region into one of the fixed base
 * URLs, and getServerName maps the URL in use back to a display name.
 */
package com.torlavio.openApi;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.R;

import java.util.Locale;

public class Server {
	/**
	 * Fixed base URLs. getServerName matches against each of them, so a URL added here must also
	 * go into its two parallel arrays.
	 */
	private static String usaUrl = "https://was-usa.service.example:8443/HT/WAS";
	private static String korUrl = "https://was-kor.service.example:8443/HT/WAS";
	private static String deuUrl = "https://was-deu.service.example:8443/HT/WAS";
	
	private static String devUsaUrl = "https://wasdev-usa.service.example:8443/HT/WAS";
	private static String devKorUrl = "https://wasdev-kor.service.example:8443/HT/WAS";
	
	private static String devGbrUrl = "https://wasdev-gbr.service.example:8443/HT/WAS";
	private static  String partnerUrl = "https://partner-was.service.example:8443/odc";

	public static String getCountryCode() {
		Context context = MyApplication.getContext();
		
		SharedPreferences pref = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
		// This returns US until saveCountryCode or resolveServerUrl stores a value.
		String val = pref.getString("key_country_code", "US");
		
		return val;
	}

    /**
     * Saves the country code to shared preferences.
     */
    public static void saveCountryCode(String countryCode) {
		Context context = MyApplication.getContext();

        SharedPreferences pref = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
        // put string
        SharedPreferences.Editor prefEditor = pref.edit();

        prefEditor.putString("key_country_code", countryCode);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read that follows sees the new code.
        prefEditor.apply();
    }
	
	public static String getServerKey() {
		Context context = MyApplication.getContext();
		
		SharedPreferences pref = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
		String countryCode = pref.getString("key_country_code", "US");
		
		String str_country = "";
		String str_server_key = "";
		
		String[] split_str;
		// The first entry with exactly three parts whose middle part equals the code, ignoring
		// case, wins. For example, an entry K/KR/apne2 with code kr gives K. With no match the
		// result is empty.
		String[] country_array = context.getResources().getStringArray(R.array.country_code_server);
		
		for (String str : country_array) {
			str_country = str;
			
			split_str = str_country.split("/");
			if (split_str.length == 3 && countryCode.equalsIgnoreCase(split_str[1])) {
				str_server_key = split_str[0];
				break;
			}
		}
		
		return str_server_key;
	}
	
    public static String getServerRegion() {
		Context context = MyApplication.getContext();
		
		SharedPreferences pref = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
		String countryCode = pref.getString("key_country_code", "US");
		
		String str_country = "";
		String str_server_region = "";
		
		String[] split_str;
		// Same lookup as getServerKey, but it returns the third part, the region, or empty when no
		// entry matches.
		String[] country_array = context.getResources().getStringArray(R.array.country_code_server);
		
		for (String str : country_array) {
			str_country = str;
			
			split_str = str_country.split("/");
			if (split_str.length == 3 && countryCode.equalsIgnoreCase(split_str[1])) {
				str_server_region = split_str[2];
				break;
			}
		}
		
		return str_server_region;
	}

    public static String getSimOrNetworkCountry() {
		Context context = MyApplication.getContext();

	    String countryCode = null;

        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            countryCode = tm.getSimCountryIso();
            // Only a two-letter code counts. The SIM country is tried first, and the network
            // country is tried only on phones that are not CDMA.
            if (countryCode != null && countryCode.length() == 2) {
                return countryCode.toUpperCase(Locale.US);
            }

            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                countryCode = tm.getNetworkCountryIso();
                if (countryCode != null && countryCode.length() == 2) {
                    return countryCode.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

		return null;
	}
	
	public static void saveTestWasUrlName(String appName) {		
		Context context = MyApplication.getContext();

		SharedPreferences pref = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		editor.putString("key_test_was_url_name", appName);
	    editor.apply();
	}
	
	public static String getTestWasUrlName() {		
		Context context = MyApplication.getContext();

		SharedPreferences pref = context.getSharedPreferences("pref_app", Context.MODE_PRIVATE);
		// Empty when no test name has been saved.
		String val = pref.getString("key_test_was_url_name", "");
		
		return val;
	}
	
	public static String resolveServerUrl(String countryCode) {
        boolean is_found = false;
		String str_server_region = "";
		
		String[] split_str;

		Context context = MyApplication.getContext();
		
		if (countryCode == null || countryCode.equalsIgnoreCase("")) {
			countryCode = "US";	// USA Default
		}

        String[] country_array = context.getResources().getStringArray(R.array.country_code_server);
        for (String country_code: country_array) {
			split_str = country_code.split("/");
			if (split_str.length == 3 && countryCode.equalsIgnoreCase(split_str[1])) {
				str_server_region = split_str[2];
                is_found = true;
                break;
            }
        }
		
		// An unknown code such as XX falls back to region uswe1 and code US, so the US URL is
		// returned and US is stored in place of XX.
		if (is_found == false) {
			str_server_region = "uswe1"; 
			countryCode = "US";	// USA Default
		}

		// Side effect: the resolved code is stored as given, with its case unchanged, and later
		// getCountryCode, getServerKey and getServerRegion calls use it.
		saveCountryCode(countryCode);

        // uswe1 maps to the USA URL, apne2 to KOR and euce1 to DEU. Any other region listed in the
        // array also gets the USA URL.
        if (str_server_region.equalsIgnoreCase("uswe1")) {
            return Server.getUsaUrl();
            
        } else if (str_server_region.equalsIgnoreCase("apne2")) {
            return Server.getKorUrl();
            
        } else if (str_server_region.equalsIgnoreCase("euce1")) {
            return Server.getDeuUrl();
            
        } else {
            return Server.getUsaUrl();
        }
    }

	

    /**
     * The server whose interfaces sit straight under its base URL; the WAS servers are reached
     * under /inf (OpenApi.getApiPathSuffix).
     */
    public static String getPrimaryUrl() {
        return partnerUrl;
    }

    /** The name of the server OpenApi talks to ("USA", "KOR Dev"...), "" for another URL. */
    public static String getServerName() {
        // Compares ignoring case and returns the first match. urls and names are parallel, so
        // their order and length must stay in step.
        String url = OpenApi.getBaseUrl();
        String[] urls = { usaUrl, korUrl, deuUrl, devUsaUrl, devKorUrl, devGbrUrl, partnerUrl };
        String[] names = { "USA", "KOR", "DEU", "USA Dev", "KOR Dev", "GBR Dev", "Partner" };
        for (int i = 0; i < urls.length; i++) {
            if (urls[i].equalsIgnoreCase(url)) {
                return names[i];
            }
        }
        return "";
    }

    public static String getPartnerUrl() {
		return partnerUrl;
    }
    
    public static String getDeuUrl() {
        return deuUrl;
    }
	
	public static String getDevGbrUrl() {
		return devGbrUrl;
	}

    public static String getKorUrl() {
        return korUrl;
    }

    public static String getDevKorUrl() {
        return devKorUrl;
    }

    public static String getUsaUrl() {
        return usaUrl;
    }

    public static String getDevUsaUrl() {
        return devUsaUrl;
    }
}
