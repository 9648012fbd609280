package app.paging

import com.google.firebase.firestore.QuerySnapshot
import app.common.AppPreferences
import app.drawing.Drawing
import app.category.Category
import app.repository.DrawingRepository2
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult

/**
 * Uses the same one-page lookahead: the key is the snapshot of the page to show, already fetched
 * by the previous load.
 */
class CategoryPagingSource(
    private val repository: DrawingRepository2, // 1. 리포지토리에 의존합니다.
    private val category: Category,
    private val preferencesManager: AppPreferences
) : PagingSource<QuerySnapshot, Drawing>() { // 2. 키(QuerySnapshot)와 값(Drawing)의 타입을 정의합니다.

    // 3. Lazy Delegate를 사용해 hiddenIds를 지연 초기화합니다.
    private val hiddenIds by lazy {
        // Read at most once per instance, on the first filtering. Ids hidden later do not affect
        // pages this instance loads.
        preferencesManager.getHiddenList()
    }

    // key에는 현재 페이지의 QuerySnapshot이 담깁니다.
    override suspend fun load(params: LoadParams<QuerySnapshot>)
            : LoadResult<QuerySnapshot, Drawing> {

        try {
            val returnDocument = mutableListOf<Drawing>()

            // --- 1. 현재 페이지 로딩 ---
            // 키가 없으면 첫 페이지를 로딩하고, 키가 있으면 그 스냅샷을 현재 페이지로 사용합니다.
            val currentPageSnapshot: QuerySnapshot = params.key ?: when (category) {
                // The when covers every Category with no else. A new category will not compile
                // until it has a first-page query here and a matching After query below.
                Category.ALL -> repository.loadUnreportedDrawings()
                Category.DAILY -> repository.loadHourlyRanking()
                Category.WEEKLY -> repository.loadWeeklyRanking()
                Category.LEGEND -> repository.loadPopularDrawings()
            }

            // 로딩할 데이터가 없으면 여기서 즉시 종료합니다.
            if (currentPageSnapshot.isEmpty()) {
                return LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
            }

            // --- 2. 다음 페이지 확인 ---
            // 현재 페이지의 마지막 문서를 기준으로 다음 페이지를 가져옵니다.
            val lastDocument = currentPageSnapshot.documents.last()
            // Each branch must continue the same query as its first-page branch, or one list would
            // mix orderings.
            val nextPageSnapshot = when (category) {
                Category.ALL -> repository.loadUnreportedDrawingsAfter(lastDocument)
                Category.DAILY -> repository.loadHourlyRankingAfter(lastDocument)
                Category.WEEKLY -> repository.loadWeeklyRankingAfter(lastDocument)
                Category.LEGEND -> repository.loadPopularDrawingsAfter(lastDocument)
            }

            // --- 3. 데이터 필터링 및 반환 ---
            // allDrawings에 로딩한 문서들(Drawing 객체로 변환)을 추가합니다.
            val allDrawings = mutableListOf<Drawing>()
            allDrawings.addAll(currentPageSnapshot.toObjects(Drawing::class.java))

            // 4. 숨기지 않은 Drawing만 최종 리스트에 추가하는 로직
            //  hiddenIds에 처음 접근하는 시점에 hiddenIds가 초기화(읽기)됩니다.
            allDrawings.forEach { drawing ->
                if (!hiddenIds.contains(drawing.documentId)) {
                    // Example: a page of 10 drawings with 2 hidden ids yields 8. A fully hidden
                    // page yields an empty list while nextKey keeps paging going.
                    returnDocument.add(drawing)
                }
            }

            return LoadResult.Page(
                // 필터링된 returnDocument를 반환합니다.
                data = returnDocument,
                prevKey = null,
                // 다음 페이지가 비어 있으면 더 이상 불러올 페이지가 없습니다.
                nextKey = if (nextPageSnapshot.isEmpty()) null else nextPageSnapshot
            )
        } catch (e: Exception) {
            // A failure in either query or in conversion becomes an error result instead of being
            // thrown.
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<QuerySnapshot, Drawing>): QuerySnapshot? {
        // Pages have no previous key, so a refresh loads again from the first page.
        return null
    }
}
