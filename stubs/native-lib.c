/*
 * Stands in for the app's missing native library "native-lib" (System.loadLibrary("native-lib") in
 * BaseActivity and BaseFragment). BaseFragment's native baseURL(), imageURL(), teamURL() and
 * newsURL() return the server addresses taken from the environment variables APP_BASE_URL,
 * APP_IMAGE_URL, APP_TEAM_URL and APP_NEWS_URL; when one is unset or empty, the stand-in server on
 * this machine (stubs/stubserver, REST on port 18080) is used. BaseActivity only loads the library.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *url = getenv(name);
    if (url == NULL || url[0] == '\0') {
        url = fallback;
    }
    return (*env)->NewStringUTF(env, url);
}

JNIEXPORT jstring JNICALL
Java_com_quanerel_cricfun_fragments_BaseFragment_baseURL(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return setting(env, "APP_BASE_URL", "http://127.0.0.1:18080/api/");
}

JNIEXPORT jstring JNICALL
Java_com_quanerel_cricfun_fragments_BaseFragment_imageURL(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return setting(env, "APP_IMAGE_URL", "http://127.0.0.1:18080/images/");
}

JNIEXPORT jstring JNICALL
Java_com_quanerel_cricfun_fragments_BaseFragment_teamURL(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return setting(env, "APP_TEAM_URL", "http://127.0.0.1:18080/teams/");
}

JNIEXPORT jstring JNICALL
Java_com_quanerel_cricfun_fragments_BaseFragment_newsURL(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return setting(env, "APP_NEWS_URL", "http://127.0.0.1:18080/news/");
}
