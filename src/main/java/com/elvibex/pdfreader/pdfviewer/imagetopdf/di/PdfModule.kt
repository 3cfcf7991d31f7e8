/*
 * Supplies app-wide singletons to Hilt: a Room database named database_files and its FilesDao,
 * plus a networking chain. In that chain the logging interceptor feeds the OkHttpClient, the
 * client and a lenient Gson feed Retrofit, and Retrofit builds ConverterApi. Because every
 * provider is @Singleton, each object is created once per process and shared by every injection
 * site.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.di

import android.app.Application
import androidx.room.Room
import com.elvibex.pdfreader.pdfviewer.imagetopdf.retrofit.ConverterApi
import com.elvibex.pdfreader.pdfviewer.imagetopdf.retrofit.TlsPdfSocketFactory
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.DatabaseFiles
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.FilesDao
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.net.SocketException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object PdfModule {

    @Provides
    @Singleton
    fun provideDatabaseFiles(application: Application): DatabaseFiles =
        Room.databaseBuilder(application, DatabaseFiles::class.java, "database_files")
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    @Singleton
    fun provideDaoFiles(database: DatabaseFiles): FilesDao = database.daoFiles()


    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // NONE keeps request and response headers and bodies out of the log.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // This plain default client is what gets returned if anything below throws; in that case
        // the interceptor, the five-minute timeouts and TlsPdfSocketFactory are not applied.
        var okHttpClient = OkHttpClient()
        try {
            val sslSocketFactory =
                TlsPdfSocketFactory()
            okHttpClient = OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(5, TimeUnit.MINUTES) // Connect timeout
                .readTimeout(5, TimeUnit.MINUTES)    // Read timeout
                .writeTimeout(5, TimeUnit.MINUTES)   // Write timeout
                .sslSocketFactory(sslSocketFactory, sslSocketFactory.getTrustManager())
                .build()
        } catch (e: SocketException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return okHttpClient
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        val gson = GsonBuilder().setLenient().create()
        return gson
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        // The base URL comes from the converter.baseUrl system property when it is set, otherwise
        // from the fallback string; baseUrl throws IllegalArgumentException if the URL's path does
        // not end in a slash.
        val retrofit = Retrofit.Builder().baseUrl(System.getProperty("converter.baseUrl", "https://api.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClient).build()
        return retrofit
    }

    @Provides
    @Singleton
    fun provideConverterApi(retrofit: Retrofit): ConverterApi {
        // Retrofit returns a runtime proxy that implements ConverterApi from its annotated
        // methods.
        return retrofit.create(ConverterApi::class.java)
    }
}
