package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsavel.RajlaxmiMatka.Home

/**
 * Pull to refresh on Home: loads the dashboard again and ends the refresh spinner.
 */
class HomeRefreshListener(val kind: Int, val home: Home) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        home.fetchDashboard()
        home.swipeRefreshLayout.isRefreshing = false
    }
}
