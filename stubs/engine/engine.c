/* Stand-in for the game's JS engine: it receives AdsManager's ad callbacks and prints each one
 * as "CallbackEntry <json>" through Java's System.out, where the test runner captures it. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_peltavo_newads_AdsManager_CallbackEntry(JNIEnv *env, jclass clazz, jstring callbackInfo)
{
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, systemClass, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, systemClass, outField);
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID concat = (*env)->GetMethodID(env, stringClass, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring line = (*env)->CallObjectMethod(env, (*env)->NewStringUTF(env, "CallbackEntry "), concat, callbackInfo);
    (*env)->CallVoidMethod(env, out, println, line);
}
