// The three settings IndoApplicationClass puts into ApiClient. Their values are build settings:
// pom.xml's translate.* properties, passed to gcc as -DBASE_URL_GOOGLE="..." and so on.
#include <jni.h>

extern "C" {

// ApiClient.targetLanguage
JNIEXPORT jstring JNICALL
Java_com_alvolor_englishtovietnamesedictionary_IndoApplicationClass_BaseUrlADS(JNIEnv *env, jobject) {
    return env->NewStringUTF(TARGET_LANGUAGE);
}

// ApiClient.baseUrl: the translation service
JNIEXPORT jstring JNICALL
Java_com_alvolor_englishtovietnamesedictionary_IndoApplicationClass_BaseUrlGOOGLE(JNIEnv *env, jobject) {
    return env->NewStringUTF(BASE_URL_GOOGLE);
}

// ApiClient.sourceLanguage
JNIEXPORT jstring JNICALL
Java_com_alvolor_englishtovietnamesedictionary_IndoApplicationClass_BaseUrlGOOGLEPath(JNIEnv *env, jobject) {
    return env->NewStringUTF(SOURCE_LANGUAGE);
}

}
