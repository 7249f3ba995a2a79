/*
 * Describes the outcome of building a pipeline link and turns it into one long error value. The
 * constructors take IDs from SDKModuleIDProvider and NodeIDProvider for the reporting class and
 * the nodes or pins involved, add a connection result or a fixed code, and snapshot the call
 * stack. computeErrorValue returns either a wrapped ErrorCode's value or those IDs packed into
 * fields, and toString dumps every field as JSON.
 */
package com.evmevik.sdk.errors;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.util.PinHelper;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinkBuiltErrorCode implements SDKErrorCode {

    public final static LinkBuiltErrorCode INSTANCE = new LinkBuiltErrorCode();

    /**
     * 因为 SDK 只是组装 Link ，Link 内部使用的节点保持统一，所以使用 NodeIDProvider 来获取。
     */
    public short mSourceNodeID;
    public short mDestNodeID;
    public short mModuleID;

    public final ArrayList<MMediaFormat> outputMediaFormats = new ArrayList<>();
    public final ArrayList<MMediaFormat> inputMediaFormats = new ArrayList<>();
    public final StackTraceElement[] stackTraceElements;

    /**
     * When this is set, computeErrorValue returns its value and ignores every other field.
     */
    public ErrorCode prepareErrorCode = null;
    public boolean mIsSDKError = false;
    public NodeConnectedResult nodeConnectedResult;
    public boolean success = false;

    public short fixedErrorValue = 0;

    /**
     * Packs the flag, module, source node, destination node and result into one long, with the
     * highest field first. Example: an SDK error with module 0x0007, source 0x0003, destination
     * 0x0005 and fixedErrorValue 0x0002 gives 0x1007, then 0x10070003, then 0x100700030005, then
     * 0x1007000300050002.
     */
    public long computeErrorValue() {
        if (prepareErrorCode != null) {
            return prepareErrorCode.getCodeValue();
        }

        long result = 0;
        // Bit 12 (0x1000) marks an SDK-side error and sits just above the 12-bit module field,
        // which the 0x0fff mask keeps from overlapping it.
        result = mIsSDKError ? (result | (1 << 12)) : result;
        result |= (mModuleID & 0x0fff);
        // Three 16-bit shifts move the flag up to bit 60, so the packed value still fits in a
        // positive long.
        result = packValue(result, mSourceNodeID);
        result = packValue(result, mDestNodeID);
        // With no connection result, the last field is fixedErrorValue, which stays 0 unless the
        // fixed-value constructor set it.
        if (nodeConnectedResult == null) {
            return packValue(result, fixedErrorValue);
        }
        result = packValue(result, nodeConnectedResult.getValue());
        return result;

    }

    /**
     * Appends one 16-bit field below the existing ones. The 0xffff mask stops a negative short
     * from sign-extending: (short) -1 adds 0xffff, not sixty-four one-bits that would wipe the
     * earlier fields. The parameter name is reused for every field.
     */
    public final long packValue(long result, short mSourceNodeID) {
        return (result << 16) | (mSourceNodeID & 0x0ffff);
    }


    /**
     * Wraps a pipeline ErrorCode: success and the source node ID are copied from it, and
     * computeErrorValue returns its value unchanged.
     */
    public LinkBuiltErrorCode(ErrorCode errorCode) {
        this.prepareErrorCode = errorCode;
        this.success = errorCode.isSuccess();
        this.mSourceNodeID = errorCode.getNodeID();
        // Frame 0 is this constructor, and the later frames show the call path that created the
        // error.
        this.stackTraceElements = (new Throwable()).getStackTrace();
    }

    /**
     * Records a single node's connection result; the destination stays 0 and mIsSDKError stays
     * false. AClass must be registered in SDKModuleIDProvider.
     */
    public LinkBuiltErrorCode(@NonNull final Class<?> AClass, @NonNull Node aNode, NodeConnectedResult nodeConnectedResult) {
        this.nodeConnectedResult = nodeConnectedResult;
        mModuleID = SDKModuleIDProvider.getInstance().getModuleId(AClass.getName());
        mSourceNodeID = NodeIDProvider.getInstance().getId(aNode.getClass().getName());
        this.stackTraceElements = (new Throwable()).getStackTrace();
    }

    /**
     * Reports an SDK-side error with a code chosen by the caller: bit 12 is set, and with
     * nodeConnectedResult left null, fixedErrorValue becomes the last field. aNode may be null,
     * which leaves the source ID at 0.
     */
    public LinkBuiltErrorCode(@NonNull final Class<?> AClass, Node aNode, final short fixedErrorValue) {
        this.fixedErrorValue = fixedErrorValue;
        this.mIsSDKError = true;
        this.mModuleID = SDKModuleIDProvider.getInstance().getModuleId(AClass.getName());
        if (aNode != null) {
            mSourceNodeID = NodeIDProvider.getInstance().getId(aNode.getClass().getName());
        }
        this.stackTraceElements = (new Throwable()).getStackTrace();
    }


    public LinkBuiltErrorCode(final Class<?> AClass,
                              Pin.AbstractOutputPin outputPin,
                              Pin.AbstractInputPin inputPin, NodeConnectedResult result) {
        mIsSDKError = false;
        initPins(AClass, outputPin, inputPin, result);
        this.stackTraceElements = (new Throwable()).getStackTrace();
    }


    public LinkBuiltErrorCode(final Class<?> AClass,
                              Node outputNode, Node inputNode, NodeConnectedResult result) {
        mIsSDKError = false;
        Vector<Pin.AbstractInputPin> inputPins = PinHelper.getInputPins(inputNode, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        Vector<Pin.AbstractOutputPin> sourcePins = PinHelper.getOutputPins(outputNode, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);

        // When either node has no unconnected pin, only the node IDs and the result are kept, and
        // both format lists stay empty. Otherwise the first free pin on each side stands for the
        // link.
        if (inputPins.isEmpty() || sourcePins.isEmpty()) {
            this.mModuleID = SDKModuleIDProvider.getInstance().getModuleId(AClass.getName());
            this.mSourceNodeID = NodeIDProvider.getInstance().getId(outputNode.getClass().getName());
            this.mDestNodeID = NodeIDProvider.getInstance().getId(inputNode.getClass().getName());
            this.nodeConnectedResult = result;
        } else {
            Pin.AbstractInputPin inputPin = inputPins.get(0);
            Pin.AbstractOutputPin outputPin = sourcePins.get(0);

            initPins(AClass, outputPin, inputPin, result);
        }
        this.stackTraceElements = (new Throwable()).getStackTrace();
    }

    /**
     * Takes the source and destination IDs from the nodes that own the pins. Each pin's supported
     * formats are appended, skipping null lists, so a second call adds to the lists instead of
     * replacing them.
     */
    public final void initPins(Class<?> AClass, Pin.AbstractOutputPin outputPin, Pin.AbstractInputPin inputPin, NodeConnectedResult result) {
        mIsSDKError = false;
        mModuleID = SDKModuleIDProvider.getInstance().getModuleId(AClass.getName());
        mSourceNodeID = NodeIDProvider.getInstance().getId(outputPin.getNode().getClass().getName());
        mDestNodeID = NodeIDProvider.getInstance().getId(inputPin.getNode().getClass().getName());
        if (outputPin.getSupportedFormats() != null) {
            outputMediaFormats.addAll(outputPin.getSupportedFormats());
        }
        if (inputPin.getSupportedFormats() != null) {
            inputMediaFormats.addAll(inputPin.getSupportedFormats());
        }
        this.nodeConnectedResult = result;
    }

    /**
     * Success value used by INSTANCE. The empty stack array makes toString print an empty list.
     */
    public LinkBuiltErrorCode() {
        this.success = true;
        this.nodeConnectedResult = NodeConnectedResult.CONNECTED_SUCCESS;
        this.stackTraceElements = new StackTraceElement[0];

    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    @NonNull
    public String toString() {
        // Null fields such as prepareErrorCode are left out, since org.json's put with a null
        // value removes the key. Formats and stack frames become arrays of their toString text. If
        // any exception occurs, an empty string is returned.
        JSONObject objectSelf = new JSONObject();
        try {
            objectSelf.put("mSourceNodeID", mSourceNodeID);
            objectSelf.put("mDestNodeID", mDestNodeID);
            objectSelf.put("mNodeConnectedResult", nodeConnectedResult);
            objectSelf.put("mModuleID", mModuleID);
            objectSelf.put("mPrepareErrorCode", prepareErrorCode);
            objectSelf.put("mIsSDKError", mIsSDKError);
            objectSelf.put("mIsSuccess", success);
            objectSelf.put("mFixedErrorValue", fixedErrorValue);

            JSONArray inputArr = new JSONArray();
            for (int i = 0; i < inputMediaFormats.size(); i++) {
                inputArr.put(inputMediaFormats.get(i).toString());
            }
            objectSelf.put("mInputMediaFormats", inputArr);

            JSONArray outputArr = new JSONArray();
            for (int i = 0; i < outputMediaFormats.size(); i++) {
                outputArr.put(outputMediaFormats.get(i).toString());
            }
            objectSelf.put("mOutputMediaFormats", outputArr);

            JSONArray elementsArr = new JSONArray();
            for (int i = 0; i < stackTraceElements.length; i++) {
                elementsArr.put(stackTraceElements[i].toString());
            }
            objectSelf.put("mStackTraceElements", elementsArr);

            return objectSelf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
