/* Stand-in for the native COM bridge java2cpp_com, the JNI library behind
 * com.garrarix.owimpl.b3.COM.CPPDispatch. No COM implementation can be had here:
 * initializing and closing succeed, every dispatch returns an error text. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jint JNICALL Java_com_garrarix_owimpl_b3_COM_CPPDispatch_initializeCOMImpl(JNIEnv *env, jclass cls,
	jobject logwrap)
{
	jmethodID log = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, logwrap), "logMessage",
		"(Ljava/lang/String;)V");
	if (log == NULL)
		return 1;
	(*env)->CallVoidMethod(env, logwrap, log,
		(*env)->NewStringUTF(env, "initialized; no COM implementation is present"));
	return 0;
}

JNIEXPORT jint JNICALL Java_com_garrarix_owimpl_b3_COM_CPPDispatch_closeCOMImpl(JNIEnv *env, jclass cls)
{
	return 0;
}

JNIEXPORT jstring JNICALL Java_com_garrarix_owimpl_b3_COM_CPPDispatch_dispatch(JNIEnv *env, jclass cls,
	jstring m, jstring s, jobjectArray in, jobject out)
{
	char msg[512];
	const char *cm = m ? (*env)->GetStringUTFChars(env, m, NULL) : NULL;
	const char *cs = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
	snprintf(msg, sizeof msg, "Cannot dispatch %s %s: no COM implementation is present", cm ? cm : "null",
		cs ? cs : "null");
	if (cm)
		(*env)->ReleaseStringUTFChars(env, m, cm);
	if (cs)
		(*env)->ReleaseStringUTFChars(env, s, cs);
	return (*env)->NewStringUTF(env, msg);
}
