package com.solnotor.mywellness.api.core.training.service.remote.request;

/**
 * Request of RemoteService.requestMachineList.
 */
public class MachineListRequest {
}
