// Stand-in for the CountryCodePicker view (com.rilixtech:countrycodepicker), written for this
// project: a Spinner over a short built-in list of countries and their calling codes (Japan
// first). It starts on the device locale's country when that is in the list, else on Japan; a
// layout may set the starting country with the app-namespace attribute ccp_defaultNameCode
// (e.g. "JP"). The selected item shows as "JP +81"; the drop-down names the country too.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Unlike the library's picker, which is a RelativeLayout that shows the selected code and opens a
 * searchable dialog of every country when clicked, this stub is a Spinner whose drop-down holds
 * only the fifteen countries below. Spinner methods therefore work on it here although the
 * library's view does not have them, and any country code outside this list cannot be selected.
 */
public class CountryCodePicker extends Spinner {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    /** One entry: ISO 3166 name code, English name, calling code without "+". */
    private static final class Country {
        final String nameCode;
        final String name;
        final String phoneCode;

        Country(String nameCode, String name, String phoneCode) {
            this.nameCode = nameCode;
            this.name = name;
            this.phoneCode = phoneCode;
        }

        @NonNull
        @Override
        public String toString() {
            return nameCode + " +" + phoneCode;
        }
    }

    private static final Country[] COUNTRIES = {
            new Country("JP", "Japan", "81"),
            new Country("US", "United States", "1"),
            new Country("CA", "Canada", "1"),
            new Country("GB", "United Kingdom", "44"),
            new Country("KR", "South Korea", "82"),
            new Country("CN", "China", "86"),
            new Country("TW", "Taiwan", "886"),
            new Country("HK", "Hong Kong", "852"),
            new Country("TH", "Thailand", "66"),
            new Country("PH", "Philippines", "63"),
            new Country("IN", "India", "91"),
            new Country("AU", "Australia", "61"),
            new Country("DE", "Germany", "49"),
            new Country("FR", "France", "33"),
            new Country("BR", "Brazil", "55"),
    };

    public CountryCodePicker(@NonNull Context context) {
        super(context);
        setUp(context, null);
    }

    public CountryCodePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setUp(context, attrs);
    }

    private void setUp(Context context, @Nullable AttributeSet attrs) {
        ArrayAdapter<Country> adapter = new ArrayAdapter<Country>(
                context, android.R.layout.simple_spinner_item, COUNTRIES) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                Country country = getItem(position);
                if (view instanceof TextView && country != null) {
                    ((TextView) view).setText(country.name + " (" + country.nameCode + ") +" + country.phoneCode);
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);

        String start = attrs != null ? attrs.getAttributeValue(APP_NS, "ccp_defaultNameCode") : null;
        if (start == null || indexOf(start) < 0) {
            start = deviceCountry(context);
        }
        int index = indexOf(start);
        setSelection(index >= 0 ? index : 0);
    }

    private static String deviceCountry(Context context) {
        Locale locale = null;
        if (!context.getResources().getConfiguration().getLocales().isEmpty()) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        }
        return (locale != null ? locale : Locale.getDefault()).getCountry();
    }

    private static int indexOf(@Nullable String nameCode) {
        if (nameCode == null) {
            return -1;
        }
        for (int i = 0; i < COUNTRIES.length; i++) {
            if (COUNTRIES[i].nameCode.equalsIgnoreCase(nameCode)) {
                return i;
            }
        }
        return -1;
    }

    /** The selected country's calling code with a leading plus, e.g. "+81". */
    @NonNull
    public String getSelectedCountryCodeWithPlus() {
        Object item = getSelectedItem();
        Country country = item instanceof Country ? (Country) item : COUNTRIES[0];
        return "+" + country.phoneCode;
    }
}
