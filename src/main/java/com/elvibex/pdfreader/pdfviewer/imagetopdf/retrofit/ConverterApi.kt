/*
 * Retrofit resolves these relative paths against the client's base URL. Each call suspends until
 * the reply arrives. A non-2xx status comes back as a Response whose isSuccessful is false rather
 * than as an exception, while network failures throw from the call.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.retrofit

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Each call uploads one file as the multipart part "file" with the API key in the "X-Api-Key"
 * header; a successful response body holds the converted file's bytes.
 */
interface ConverterApi {

    /**
     * Word document in, PDF bytes out.
     */
    @Multipart
    @POST("convert/word-to-pdf")
    suspend fun convertWordFileToPdf(
        @Header("X-Api-Key") apiKey: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    /**
     * Spreadsheet in, PDF bytes out.
     */
    @Multipart
    @POST("convert/excel-to-pdf")
    suspend fun convertExcelFileToPdf(
        @Header("X-Api-Key") apiKey: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    /**
     * Presentation in, PDF bytes out.
     */
    @Multipart
    @POST("convert/powerpoint-to-pdf")
    suspend fun convertPowerPointFileToPdf(
        @Header("X-Api-Key") apiKey: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    /**
     * PDF in, Word document bytes out.
     */
    @Multipart
    @POST("convert/pdf-to-word")
    suspend fun convertPdfFileToWord(
        @Header("X-Api-Key") apiKey: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    /**
     * PDF in, spreadsheet bytes out.
     */
    @Multipart
    @POST("convert/pdf-to-excel")
    suspend fun convertPdfFileToExcel(
        @Header("X-Api-Key") apiKey: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    /**
     * PDF in, presentation bytes out.
     */
    @Multipart
    @POST("convert/pdf-to-powerpoint")
    suspend fun convertPdfFileToPowerPoint(
        @Header("X-Api-Key") apiKey: String,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>
}
