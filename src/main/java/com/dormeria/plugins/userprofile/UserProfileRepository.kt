package com.dormeria.plugins.userprofile

import com.dormeria.api.models.ApiUser
import com.dormeria.api.models.ApiUserUpdateRequest
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.mapResultOrError
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/** The signed-in user's profile. */
interface UserProfileRepository {
    fun getUserProfile(): Single<ApiUser>

    fun updateEmail(email: String): Completable
}

/** Asks the server each time, so a changed name or e-mail shows at once. */
class DefaultUserProfileRepository @Inject constructor(
    private val iokiService: IokiService,
) : UserProfileRepository {
    override fun getUserProfile(): Single<ApiUser> = iokiService.getUser().mapResultOrError()

    override fun updateEmail(email: String): Completable =
        iokiService.updateUser(ApiUserUpdateRequest(email = email)).mapResultOrError().ignoreElement()
}
