package app.paging

import com.google.firebase.firestore.QuerySnapshot
import app.drawing.Room
import app.repository.HouseRepository
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult

/**
 * Pages rooms with the QuerySnapshot of the page to show as the key. Each load already holds its
 * own documents and only fetches one page ahead.
 */
class SimplePagingSource(
    private val repository: HouseRepository,
) : PagingSource<QuerySnapshot, Room>() {


    override suspend fun load(params: LoadParams<QuerySnapshot>): LoadResult<QuerySnapshot, Room> {
        return try {
            // 이 리스트는 반환될 '필터링된' 방 목록을 담게 됩니다.
            val returnRooms = mutableListOf<Room>()
            // A null key means a first load or a refresh from the top. Featured rooms are skipped
            // only then.
            val isRefresh = params.key == null

            // 1. 현재 페이지의 데이터를 준비합니다.
            val currentPageSnapshot: QuerySnapshot = if (isRefresh) {
                // 첫 페이지 로딩
                repository.getAdminHouses()
            } else {
                // 키로 받은 스냅샷이 곧 현재 페이지입니다.
                params.key!!
            }
            val topFeatureCount = repository.getMaxTopFeatureCount()

            // 로딩할 데이터가 없으면 여기서 즉시 종료합니다.
            if (currentPageSnapshot.isEmpty()) {
                // An empty current page ends paging because nextKey is null.
                return LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
            }

            // 2. 가져온 스냅샷으로 '마지막 문서'를 추출합니다. (다음 페이지 키를 위해 필요)
            val lastDocument = currentPageSnapshot.documents.last()

            // 3. 현재 페이지의 다음 페이지를 가져옵니다.
            val nextPageSnapshot = repository.getAdminHousesAfter(lastDocument)

            // 4. 현재 페이지의 데이터를 Room 객체 리스트로 변환합니다.
            val allRooms = currentPageSnapshot.toObjects(Room::class.java)

            // 5. 조건에 따라 '반환할 방 목록'에 추가할 최종 리스트를 필터링합니다.
            if (isRefresh) {
                // 첫 페이지 로딩일 경우, 상위 카운트만큼의 방은 제외합니다.
                allRooms.forEachIndexed { index, room ->
                    if (index >= topFeatureCount) {
                        // Example: with a count of 3 and a first page of 10 rooms, indices 3 to 9
                        // are kept, 7 rooms. A count at or above the page size empties this page,
                        // yet nextKey can still continue paging.
                        returnRooms.add(room)
                    }
                }
            } else {
                // 두 번째 이상의 페이지는 모든 데이터를 가져옵니다.
                returnRooms.addAll(allRooms)
            }

            // 6. 최종적으로 만들어진 returnRooms를 반환합니다.
            // 다음 페이지가 비어 있으면 더 이상 불러올 페이지가 없습니다.
            LoadResult.Page(
                data = returnRooms,
                prevKey = null, // 양방향 페이징이 아니므로 null
                nextKey = if (nextPageSnapshot.isEmpty()) null else nextPageSnapshot // 다음 페이지를 위한 키를 전달합니다.
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<QuerySnapshot, Room>): QuerySnapshot? {
        // Pages have no previous key, so a refresh loads again from the first page.
        return null
    }
}
