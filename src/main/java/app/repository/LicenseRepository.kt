package app.repository

import android.content.Context
import app.drawing.License
import kk.draw.together.R

class LicenseRepository(private val context: Context) {

    /**
     * Retrieves the list of licenses from string-array resources and constructs
     * a consolidated ArrayList of License objects.
     *
     * Resources used:
     *  - R.array.license_titles: Titles of each license
     *  - R.array.license_image_urls: Image URLs corresponding to each license
     *  - R.array.license_contents: Content/description for each license
     *
     * Each entry in license_titles must have a matching entry in license_image_urls and license_contents.
     *
     * @return An ArrayList of License objects.
     */
    fun getLicenses(): ArrayList<License> {
        val titles = context.resources.getStringArray(R.array.license_titles)
        val imageUrls = context.resources.getStringArray(R.array.license_image_urls)
        val contents = context.resources.getStringArray(R.array.license_contents)

        val licenseList = ArrayList<License>()
        for (i in titles.indices) {
            // contents and imageUrls are read at each title index, so a shorter array throws
            // ArrayIndexOutOfBoundsException. Extra entries beyond the titles are ignored. Content
            // is passed before the image URL.
            licenseList.add(License(titles[i], contents[i],imageUrls[i]))
        }

        return licenseList
    }
}
