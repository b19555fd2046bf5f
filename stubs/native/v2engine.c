/*
 * Stand-in for the native classroom engine behind com.V2.jni.* (the real engine is a closed
 * library that is not available here). Built by the pom with gcc into target/native/libv2engine.so
 * and loaded by the app's own loader, QuickEnterUtil.initlib (System.loadLibrary("v2engine")).
 *
 * It implements the natives the app calls and answers as the engine does, through the callback
 * interfaces the Java side registers (ConfRequestCallback, ImRequestCallback). It keeps the server
 * address it is given but opens no connection: the classrooms live here, in this process.
 *
 *   ConfigRequest.setServerAddress(address, port)   keeps the address; without one (or with a bad
 *                                                    port) an entry gets no answer, as when the
 *                                                    server can't be reached.
 *   ConfRequest.initialize(callback), ImRequest.initialize(callback)
 *                                                    register the callbacks (one of each).
 *   ConfRequest.quickEnterConf(token, ueType, nick, userId, confId, role)
 *       A teacher (role 1) opens the classroom if it is not open; a student (role 2) can only enter
 *       an open one (else ERR_CONF_NO_EXIST). A classroom has SEATS seats (the licence): one more
 *       gets ERR_CONF_LOCKDOG_NORESOURCE. Entering again as a member keeps the seat.
 *       Answer on success, in order: ImRequestCallback.OnUpdateBaseInfoCallback for each member
 *       (names), ConfRequestCallback.OnConfNotify (the classroom: id, name, creator, start time),
 *       OnEnterConfCallback(token, 0, "<confId>", role), then OnConfMemberEnterCallback for each
 *       member. On failure only OnEnterConfCallback(token, code, "<confId>", role).
 *   ConfRequest.exitConf(token, confId, userId)
 *       frees the seat and answers OnConfMemberExitCallback; the classroom closes when empty.
 *
 * Result codes (JNIResponse.Result): 0 SUCCESS, 1 FAILED, 2 TIME_OUT, 3 ERR_CONF_NO_EXIST,
 * 4 ERR_CONF_LOCKDOG_NORESOURCE. Callbacks come on the caller's thread, after the engine's lock is
 * released. Plain C and JNI, nothing specific to a processor.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include <sys/time.h>

#define SEATS 6
#define MAX_ROOMS 64
#define NICK_LEN 128

enum {
	RESULT_SUCCESS = 0,
	RESULT_FAILED = 1,
	RESULT_TIME_OUT = 2,
	RESULT_NO_EXIST = 3,
	RESULT_NO_RESOURCE = 4
};

struct member {
	jlong id;
	jint ue_type;
	jint role;
	char nick[NICK_LEN];
};

struct room {
	jlong cid;
	jlong creator;
	char creator_nick[NICK_LEN];
	jlong start_ms;
	int count;
	struct member members[SEATS];
};

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char server_address[256];
static int server_port;
static struct room rooms[MAX_ROOMS];
static int room_count;
static jobject conf_callback;
static jobject im_callback;

/* Copies a Java string (modified UTF-8) into buf, cut at a character boundary. */
static void copy_string(JNIEnv *env, jstring s, char *buf, size_t size)
{
	buf[0] = '\0';
	if (s == NULL) {
		return;
	}
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	if (chars == NULL) {
		return;
	}
	size_t n = strlen(chars);
	if (n >= size) {
		n = size - 1;
		while (n > 0 && (((unsigned char) chars[n]) & 0xC0) == 0x80) {
			n--;
		}
	}
	memcpy(buf, chars, n);
	buf[n] = '\0';
	(*env)->ReleaseStringUTFChars(env, s, chars);
}

static jlong now_ms(void)
{
	struct timeval tv;
	gettimeofday(&tv, NULL);
	return (jlong) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

static struct room *find_room(jlong cid)
{
	for (int i = 0; i < room_count; i++) {
		if (rooms[i].cid == cid) {
			return &rooms[i];
		}
	}
	return NULL;
}

static int find_member(const struct room *r, jlong id)
{
	for (int i = 0; i < r->count; i++) {
		if (r->members[i].id == id) {
			return i;
		}
	}
	return -1;
}

/* Replaces a registered callback with a global reference to the new one (or none). */
static void set_callback(JNIEnv *env, jobject *slot, jobject callback)
{
	pthread_mutex_lock(&lock);
	if (*slot != NULL) {
		(*env)->DeleteGlobalRef(env, *slot);
	}
	*slot = callback == NULL ? NULL : (*env)->NewGlobalRef(env, callback);
	pthread_mutex_unlock(&lock);
}

/* A local reference to a registered callback, or NULL. */
static jobject get_callback(JNIEnv *env, jobject *slot)
{
	pthread_mutex_lock(&lock);
	jobject cb = *slot == NULL ? NULL : (*env)->NewLocalRef(env, *slot);
	pthread_mutex_unlock(&lock);
	return cb;
}

/* Calls a void method of obj; 0, or -1 when it is missing or threw (the exception stays pending). */
static int call(JNIEnv *env, jobject obj, const char *name, const char *sig, ...)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
	(*env)->DeleteLocalRef(env, cls);
	if (m == NULL) {
		return -1;
	}
	va_list args;
	va_start(args, sig);
	(*env)->CallVoidMethodV(env, obj, m, args);
	va_end(args);
	return (*env)->ExceptionCheck(env) ? -1 : 0;
}

static jobject new_object(JNIEnv *env, const char *class_name, const char *sig, ...)
{
	jclass cls = (*env)->FindClass(env, class_name);
	if (cls == NULL) {
		return NULL;
	}
	jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", sig);
	jobject obj = NULL;
	if (ctor != NULL) {
		va_list args;
		va_start(args, sig);
		obj = (*env)->NewObjectV(env, cls, ctor, args);
		va_end(args);
	}
	(*env)->DeleteLocalRef(env, cls);
	return obj;
}

static jobject user_base(JNIEnv *env, jlong id, const char *nick)
{
	jstring name = (*env)->NewStringUTF(env, nick);
	if (name == NULL) {
		return NULL;
	}
	jobject uif = new_object(env, "com/V2/jni/ind/BoUserInfoBase", "(JLjava/lang/String;)V", id, name);
	(*env)->DeleteLocalRef(env, name);
	return uif;
}

/* OnConfNotify(V2Conference, BoUserInfoBase): the classroom, and the user it is told to. */
static int notify_conference(JNIEnv *env, jobject cb, const struct room *r, const struct member *me)
{
	jclass cls = (*env)->FindClass(env, "com/V2/jni/ind/V2Conference");
	if (cls == NULL) {
		return -1;
	}
	jfieldID f_cid = (*env)->GetFieldID(env, cls, "cid", "J");
	jfieldID f_name = f_cid == NULL ? NULL : (*env)->GetFieldID(env, cls, "name", "Ljava/lang/String;");
	jfieldID f_creator = f_name == NULL ? NULL
			: (*env)->GetFieldID(env, cls, "creator", "Lcom/V2/jni/ind/BoUserInfoBase;");
	jfieldID f_start = f_creator == NULL ? NULL
			: (*env)->GetFieldID(env, cls, "startTime", "Ljava/util/Date;");
	if (f_start == NULL) {
		return -1;
	}
	char name[32];
	snprintf(name, sizeof name, "%lld", (long long) r->cid);
	jobject cf = (*env)->AllocObject(env, cls);
	jstring jname = cf == NULL ? NULL : (*env)->NewStringUTF(env, name);
	jobject creator = jname == NULL ? NULL : user_base(env, r->creator, r->creator_nick);
	jobject start = creator == NULL ? NULL : new_object(env, "java/util/Date", "(J)V", r->start_ms);
	jobject uif = start == NULL ? NULL : user_base(env, me->id, me->nick);
	if (uif == NULL) {
		return -1;
	}
	(*env)->SetLongField(env, cf, f_cid, r->cid);
	(*env)->SetObjectField(env, cf, f_name, jname);
	(*env)->SetObjectField(env, cf, f_creator, creator);
	(*env)->SetObjectField(env, cf, f_start, start);
	int rc = call(env, cb, "OnConfNotify",
			"(Lcom/V2/jni/ind/V2Conference;Lcom/V2/jni/ind/BoUserInfoBase;)V", cf, uif);
	(*env)->DeleteLocalRef(env, cls);
	(*env)->DeleteLocalRef(env, cf);
	(*env)->DeleteLocalRef(env, jname);
	(*env)->DeleteLocalRef(env, creator);
	(*env)->DeleteLocalRef(env, start);
	(*env)->DeleteLocalRef(env, uif);
	return rc;
}

static int answer_enter(JNIEnv *env, jobject cb, jlong token, jlong result, jlong cid, jint role)
{
	char id[32];
	snprintf(id, sizeof id, "%lld", (long long) cid);
	jstring sz_id = (*env)->NewStringUTF(env, id);
	if (sz_id == NULL) {
		return -1;
	}
	int rc = call(env, cb, "OnEnterConfCallback", "(JJLjava/lang/String;I)V", token, result, sz_id, role);
	(*env)->DeleteLocalRef(env, sz_id);
	return rc;
}

JNIEXPORT void JNICALL Java_com_V2_jni_ConfigRequest_setServerAddress(JNIEnv *env, jobject self,
		jstring address, jint port)
{
	(void) self;
	char buf[sizeof server_address];
	copy_string(env, address, buf, sizeof buf);
	pthread_mutex_lock(&lock);
	memcpy(server_address, buf, sizeof buf);
	server_port = port;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL Java_com_V2_jni_ConfRequest_initialize(JNIEnv *env, jobject self,
		jobject callback)
{
	(void) self;
	set_callback(env, &conf_callback, callback);
	return callback != NULL;
}

JNIEXPORT jboolean JNICALL Java_com_V2_jni_ImRequest_initialize(JNIEnv *env, jobject self,
		jobject callback)
{
	(void) self;
	set_callback(env, &im_callback, callback);
	return callback != NULL;
}

JNIEXPORT void JNICALL Java_com_V2_jni_ConfRequest_quickEnterConf(JNIEnv *env, jobject self,
		jlong token, jint ue_type, jstring nick_name, jlong user_id, jlong conf_id, jint role)
{
	(void) self;
	struct member me;
	me.id = user_id;
	me.ue_type = ue_type;
	me.role = role;
	copy_string(env, nick_name, me.nick, sizeof me.nick);

	struct room snapshot;
	jlong result = RESULT_SUCCESS;
	pthread_mutex_lock(&lock);
	if (server_address[0] == '\0' || server_port <= 0 || server_port > 65535) {
		/* no server to reach: the entry is never answered */
		pthread_mutex_unlock(&lock);
		return;
	}
	struct room *r = find_room(conf_id);
	if (r == NULL) {
		if (conf_id <= 0 || role != 1) {
			result = RESULT_NO_EXIST;
		} else if (room_count == MAX_ROOMS) {
			result = RESULT_NO_RESOURCE;
		} else {
			r = &rooms[room_count++];
			memset(r, 0, sizeof *r);
			r->cid = conf_id;
			r->creator = user_id;
			memcpy(r->creator_nick, me.nick, sizeof me.nick);
			r->start_ms = now_ms();
		}
	}
	if (r != NULL) {
		int i = find_member(r, user_id);
		if (i >= 0) {
			r->members[i] = me;
		} else if (r->count == SEATS) {
			result = RESULT_NO_RESOURCE;
		} else {
			r->members[r->count++] = me;
		}
		snapshot = *r;
	}
	pthread_mutex_unlock(&lock);

	jobject cb = get_callback(env, &conf_callback);
	if (cb == NULL) {
		return;
	}
	if (result != RESULT_SUCCESS) {
		answer_enter(env, cb, token, result, conf_id, role);
		(*env)->DeleteLocalRef(env, cb);
		return;
	}
	int rc = 0;
	jobject im = get_callback(env, &im_callback);
	if (im != NULL) {
		for (int i = 0; i < snapshot.count && rc == 0; i++) {
			jobject uif = user_base(env, snapshot.members[i].id, snapshot.members[i].nick);
			rc = uif == NULL ? -1
					: call(env, im, "OnUpdateBaseInfoCallback", "(Lcom/V2/jni/ind/BoUserInfoBase;)V", uif);
			(*env)->DeleteLocalRef(env, uif);
		}
		(*env)->DeleteLocalRef(env, im);
	}
	if (rc == 0) {
		rc = notify_conference(env, cb, &snapshot, &me);
	}
	if (rc == 0) {
		rc = answer_enter(env, cb, token, RESULT_SUCCESS, conf_id, role);
	}
	for (int i = 0; i < snapshot.count && rc == 0; i++) {
		const struct member *m = &snapshot.members[i];
		jobject uifs = new_object(env, "com/V2/jni/ind/BoUserInfoShort", "(JII)V", m->id, m->ue_type, m->role);
		rc = uifs == NULL ? -1
				: call(env, cb, "OnConfMemberEnterCallback", "(JJLcom/V2/jni/ind/BoUserInfoShort;)V",
						token, conf_id, uifs);
		(*env)->DeleteLocalRef(env, uifs);
	}
	(*env)->DeleteLocalRef(env, cb);
}

JNIEXPORT void JNICALL Java_com_V2_jni_ConfRequest_exitConf(JNIEnv *env, jobject self, jlong token,
		jlong conf_id, jlong user_id)
{
	(void) self;
	int left = 0;
	pthread_mutex_lock(&lock);
	struct room *r = find_room(conf_id);
	int i = r == NULL ? -1 : find_member(r, user_id);
	if (i >= 0) {
		r->count--;
		memmove(&r->members[i], &r->members[i + 1], (size_t) (r->count - i) * sizeof r->members[0]);
		if (r->count == 0) {
			*r = rooms[--room_count];
		}
		left = 1;
	}
	pthread_mutex_unlock(&lock);

	jobject cb = left ? get_callback(env, &conf_callback) : NULL;
	if (cb != NULL) {
		call(env, cb, "OnConfMemberExitCallback", "(JJJ)V", token, conf_id, user_id);
		(*env)->DeleteLocalRef(env, cb);
	}
}
