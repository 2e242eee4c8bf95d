package com.dorbenor.internetcheckapp.result.utils;

import com.dorbenor.internetcheckapp.torchrelay.common.utils.TorchSerializationUtils;

/**
 * The result screens' name for the deep copy through Java
 * serialization of torchrelay's TorchSerializationUtils, which it joins (clone is inherited).
 */
public class SerializationUtils extends TorchSerializationUtils {
}
