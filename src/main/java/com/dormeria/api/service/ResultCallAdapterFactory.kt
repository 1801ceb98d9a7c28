package com.dormeria.api.service

import com.dormeria.api.retrofit.RetrofitApiErrorsParser
import com.squareup.moshi.Types
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts calls declared as Single<Result<T>>: a 2xx becomes [Result.Success] with the body (null
 * when there is none, unless T is Unit), any other status [Result.Error.Api] with the errors of its body, an
 * IOException [Result.Error.Connectivity] and any other failure [Result.Error.Generic]. The
 * Single itself never fails. The next factory (RxJava2's) makes the Single<Response<T>>.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Single::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        val responseType = Types.newParameterizedType(Response::class.java, bodyType)
        val singleType = Types.newParameterizedType(Single::class.java, responseType)
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, singleType, annotations) as CallAdapter<Any, Single<Response<Any>>>
        val errorsParser = RetrofitApiErrorsParser(retrofit)

        return object : CallAdapter<Any, Single<Result<Any?>>> {
            override fun responseType(): Type = delegate.responseType()

            override fun adapt(call: retrofit2.Call<Any>): Single<Result<Any?>> = delegate.adapt(call)
                .map<Result<Any?>> { response ->
                    if (response.isSuccessful) {
                        // A call typed Unit that gets no body (204) still succeeds with Unit.
                        Result.Success(response.body() ?: Unit.takeIf { bodyType == Unit::class.java })
                    } else {
                        Result.Error.Api(response.code(), errorsParser.parse(response.errorBody()), intercepted = false)
                    }
                }
                .onErrorReturn { error ->
                    if (error is IOException) Result.Error.Connectivity(error) else Result.Error.Generic(error)
                }
        }
    }
}
