// The request parameter names that the Java code reads from "native-lib", one JNI function per
// native method. The rewards server stand-in (stubs/rewardsserver) reads the same names.
#include <jni.h>

static jstring text(JNIEnv *env, const char *value) {
    return env->NewStringUTF(value);
}

extern "C" {

JNIEXPORT jstring JNICALL
Java_com_project_masterapp_Activity_SplashActivity_spleshJNI(JNIEnv *env, jobject) {
    return text(env, "app_from");
}

JNIEXPORT jstring JNICALL
Java_com_project_masterapp_Activity_RegisterActivity_RegisterJNI(JNIEnv *env, jobject) {
    return text(env, "{\"Registration\":[\"email\",\"mobile\",\"android_id\",\"app_from\","
                     "\"referral_code\",\"phone\",\"is_real\"]}");
}

JNIEXPORT jstring JNICALL
Java_com_project_masterapp_Activity_TaskDetailsAactivity_TaskInfoJNI(JNIEnv *env, jclass) {
    return text(env, "{\"Info\":[\"user_id\",\"tab\"]}");
}

JNIEXPORT jstring JNICALL
Java_com_project_masterapp_Fragment_TaskFragment_Task1JNI(JNIEnv *env, jobject) {
    return text(env, "{\"Info1\":[\"user_id\",\"app_id\"]}");
}

JNIEXPORT jstring JNICALL
Java_com_project_masterapp_Fragment_RequestFragment_RequestJNI(JNIEnv *env, jobject) {
    return text(env, "{\"Wallet\":[\"app_id\",\"user_id\",\"mobile\"]}");
}

JNIEXPORT jstring JNICALL
Java_com_project_masterapp_Utill_API_CreditJNI(JNIEnv *env, jclass) {
    return text(env, "{\"Credit\":[\"type\",\"time\",\"is_real\",\"token\",\"ad_id\"]}");
}

JNIEXPORT jstring JNICALL
Java_com_project_masterapp_Fragment_GroupFragment_TeamJNI(JNIEnv *env, jobject) {
    return text(env, "team_key");
}

JNIEXPORT jstring JNICALL
Java_com_project_masterapp_Fragment_HistoryFragment_HistoryJNI(JNIEnv *env, jobject) {
    return text(env, "history_key");
}

JNIEXPORT jstring JNICALL
Java_com_project_masterapp_Fragment_NotifyFragment_FragNotificationJNI(JNIEnv *env, jobject) {
    return text(env, "api_key");
}

}
