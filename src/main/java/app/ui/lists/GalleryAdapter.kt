/*
 * Shows a list of reports alongside two lists of user ids, and binds each row with whether its
 * toUid is in each list. setReports redraws every row and refresh redraws only when asked. The
 * account changes redraw nothing, so a row already on screen keeps its old flag until it is bound
 * again.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.drawing.NewReport as Report
import app.ui.holder.ReportHolder

/**
 * Reported drawings; a row is marked when its reported user is in the "already" list and frozen
 * when that user is among the banned accounts.
 */
class GalleryAdapter(
    private val onClickItem: (item: Report) -> Unit,
    private val itemWidth: Int
) : RecyclerView.Adapter<ReportHolder>() {

    private val reports = ArrayList<Report>()
    private val accounts = ArrayList<String>()
    private val alreadyIds = ArrayList<String>()

    override fun getItemCount(): Int = reports.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportHolder =
        ReportHolder.Factory.create(parent, itemWidth, onClickItem)

    override fun onBindViewHolder(holder: ReportHolder, position: Int) {
        val report = reports[position]
        // Both checks scan the whole list, so binding a row takes time in proportion to the list
        // sizes.
        holder.bind(report, alreadyIds.contains(report.toUid), accounts.contains(report.toUid))
    }

    fun setReports(list: List<Report>) {
        reports.clear()
        reports.addAll(list)
        notifyDataSetChanged()
    }

    fun setAccounts(list: List<String>) {
        accounts.clear()
        accounts.addAll(list)
    }

    fun addUser(userId: String) {
        if (!accounts.contains(userId)) accounts.add(userId)
    }

    fun removeUser(userId: String) {
        // Removes only the first match. setAccounts may bring in duplicates, which addUser alone
        // never adds.
        accounts.remove(userId)
    }

    /** Takes the new "already" list; with resetCache every row is drawn again at once. */
    fun refresh(alreadyList: List<String>, resetCache: Boolean) {
        alreadyIds.clear()
        alreadyIds.addAll(alreadyList)
        if (resetCache) notifyDataSetChanged()
    }
}
