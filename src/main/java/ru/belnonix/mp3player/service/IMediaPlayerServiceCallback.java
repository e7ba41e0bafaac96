/*
 * Defines the Binder callback a service uses to push player events to a client: view and list
 * refreshes, buffering percent, progress start, update and stop, and close. Stub is the receiving
 * side: onTransact matches the transaction code, checks the interface token, reads the arguments
 * in write order and calls the abstract method. Proxy is the sending side: each method writes the
 * token and arguments into a Parcel and sends it one-way, so the caller never waits and gets
 * nothing back. Transaction codes and argument order must match on both sides.
 */
package ru.belnonix.mp3player.service;

import android.os.IBinder;

/*
 * Actual interface library of callback.
 */
public interface IMediaPlayerServiceCallback extends android.os.IInterface
{
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements ru.belnonix.mp3player.service.IMediaPlayerServiceCallback
{
/**
 * Interface token written by every Proxy call and checked by enforceInterface; both processes must
 * use the same string.
 */
private static final java.lang.String DESCRIPTOR = "ru.belnonix.mp3player.service.IMediaPlayerServiceCallback";
/** Construct the stub at attach it to the interface. */
public Stub()
{
// Registers this stub under DESCRIPTOR, so asInterface in the same process finds it through
// queryLocalInterface and calls it directly, without marshalling.
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an ru.belnonix.mp3player.service.IMediaPlayerServiceCallback interface,
 * generating a proxy if needed.
 */
public static ru.belnonix.mp3player.service.IMediaPlayerServiceCallback asInterface(android.os.IBinder obj)
{
if ((obj==null)) {
return null;
}
// A non-null local interface means the binder lives in this process; otherwise a Proxy wraps the
// remote binder.
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof ru.belnonix.mp3player.service.IMediaPlayerServiceCallback))) {
return ((ru.belnonix.mp3player.service.IMediaPlayerServiceCallback)iin);
}
return new ru.belnonix.mp3player.service.IMediaPlayerServiceCallback.Stub.Proxy(obj);
}
@Override public android.os.IBinder asBinder()
{
return this;
}
@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
switch (code)
{
case INTERFACE_TRANSACTION:
{
// Answers the framework's descriptor query with DESCRIPTOR.
reply.writeString(DESCRIPTOR);
return true;
}
case TRANSACTION_updateView:
{
// Throws SecurityException if the parcel's token is not DESCRIPTOR, which rejects calls meant for
// another interface.
data.enforceInterface(DESCRIPTOR);
boolean _arg0;
// Booleans travel as ints: the proxy writes 1 or 0, and any non-zero value reads back as true.
_arg0 = (0!=data.readInt());
this.updateView(_arg0);
return true;
}
case TRANSACTION_updateList:
{
data.enforceInterface(DESCRIPTOR);
this.updateList();
return true;
}
case TRANSACTION_onBufferingUpdate:
{
data.enforceInterface(DESCRIPTOR);
int _arg0;
_arg0 = data.readInt();
this.onBufferingUpdate(_arg0);
return true;
}
case TRANSACTION_startProgress:
{
data.enforceInterface(DESCRIPTOR);
long _arg0;
_arg0 = data.readLong();
this.startProgress(_arg0);
return true;
}
case TRANSACTION_stopProgress:
{
data.enforceInterface(DESCRIPTOR);
this.stopProgress();
return true;
}
case TRANSACTION_progress:
{
data.enforceInterface(DESCRIPTOR);
long _arg0;
_arg0 = data.readLong();
long _arg1;
// Arguments are read in the order the proxy wrote them: pos first, then max.
_arg1 = data.readLong();
this.progress(_arg0, _arg1);
return true;
}
case TRANSACTION_close:
{
data.enforceInterface(DESCRIPTOR);
this.close();
return true;
}
}
// Codes not handled above are left to Binder's own handling.
return super.onTransact(code, data, reply, flags);
}
private static class Proxy implements ru.belnonix.mp3player.service.IMediaPlayerServiceCallback
{
/**
 * Remote binder that every call is sent through; asBinder returns it.
 */
private android.os.IBinder mRemote;
Proxy(android.os.IBinder remote)
{
mRemote = remote;
}
@Override public android.os.IBinder asBinder()
{
return mRemote;
}
public java.lang.String getInterfaceDescriptor()
{
return DESCRIPTOR;
}
@Override public void updateView(boolean updatelist) throws android.os.RemoteException
{
// Parcels come from a pool, and the finally block recycles each one even if transact throws.
android.os.Parcel _data = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeInt(((updatelist)?(1):(0)));
// FLAG_ONEWAY with a null reply makes the call asynchronous: it returns at once, and exceptions on
// the receiving side never reach the caller.
mRemote.transact(Stub.TRANSACTION_updateView, _data, null, android.os.IBinder.FLAG_ONEWAY);
}
finally {
_data.recycle();
}
}
@Override public void updateList() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(Stub.TRANSACTION_updateList, _data, null, android.os.IBinder.FLAG_ONEWAY);
}
finally {
_data.recycle();
}
}
@Override public void onBufferingUpdate(int percent) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeInt(percent);
mRemote.transact(Stub.TRANSACTION_onBufferingUpdate, _data, null, android.os.IBinder.FLAG_ONEWAY);
}
finally {
_data.recycle();
}
}
@Override public void startProgress(long max) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeLong(max);
mRemote.transact(Stub.TRANSACTION_startProgress, _data, null, android.os.IBinder.FLAG_ONEWAY);
}
finally {
_data.recycle();
}
}
@Override public void stopProgress() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(Stub.TRANSACTION_stopProgress, _data, null, android.os.IBinder.FLAG_ONEWAY);
}
finally {
_data.recycle();
}
}
@Override public void progress(long pos, long max) throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
_data.writeLong(pos);
_data.writeLong(max);
mRemote.transact(Stub.TRANSACTION_progress, _data, null, android.os.IBinder.FLAG_ONEWAY);
}
finally {
_data.recycle();
}
}
@Override public void close() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(Stub.TRANSACTION_close, _data, null, android.os.IBinder.FLAG_ONEWAY);
}
finally {
_data.recycle();
}
}
}
/**
 * Codes are offsets from FIRST_CALL_TRANSACTION and onTransact switches on these same values, so
 * changing them on one side only would call the wrong method.
 */
static final int TRANSACTION_updateView = (IBinder.FIRST_CALL_TRANSACTION + 0);
static final int TRANSACTION_updateList = (IBinder.FIRST_CALL_TRANSACTION + 1);
static final int TRANSACTION_onBufferingUpdate = (IBinder.FIRST_CALL_TRANSACTION + 2);
static final int TRANSACTION_startProgress = (IBinder.FIRST_CALL_TRANSACTION + 3);
static final int TRANSACTION_stopProgress = (IBinder.FIRST_CALL_TRANSACTION + 4);
static final int TRANSACTION_progress = (IBinder.FIRST_CALL_TRANSACTION + 5);
static final int TRANSACTION_close = (IBinder.FIRST_CALL_TRANSACTION + 6);
}
public void updateView(boolean updatelist) throws android.os.RemoteException;
public void updateList() throws android.os.RemoteException;
public void onBufferingUpdate(int percent) throws android.os.RemoteException;
public void startProgress(long max) throws android.os.RemoteException;
public void stopProgress() throws android.os.RemoteException;
public void progress(long pos, long max) throws android.os.RemoteException;
public void close() throws android.os.RemoteException;
}
