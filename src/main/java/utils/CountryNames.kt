package utils

import java.util.Locale

/** ISO 3166 two-letter country code (upper case) to the country's name. */
fun countryNames(): Map<String, String> =
    Locale.getISOCountries().associateWith { Locale("", it).displayCountry }
